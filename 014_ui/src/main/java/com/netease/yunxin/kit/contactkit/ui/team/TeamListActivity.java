/*
 * Shows the teams of the logged-in account in the shared contact list and opens a team's chat when
 * a row is tapped. onCreate builds the page once and installs a row factory whose holders read
 * each bean's data as a Team. onResume rebuilds the whole bean list each time the activity comes
 * to the front, so teams joined or left elsewhere show up on return. The factory set in onCreate
 * is in place before onResume first calls setData.
 */
package com.netease.yunxin.kit.contactkit.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.contactkit.ui.IContactFactory;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.BaseListActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.databinding.TeamListViewHolderBinding;
import com.netease.yunxin.kit.contactkit.ui.model.BaseContactBean;
import com.netease.yunxin.kit.contactkit.ui.view.viewholder.BaseContactViewHolder;
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The teams of the account logged in; a tap opens the team's chat. */
public class TeamListActivity extends AppCompatActivity {
  private BaseListActivityLayoutBinding binding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = BaseListActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    binding.title.setTitle(getString(R.string.my_team));
    // The page's own tips and empty layout stay hidden; the list view shows its own empty text
    // instead.
    binding.tvTips.setVisibility(View.GONE);
    binding.emptyLayout.setVisibility(View.GONE);
    binding.contactListView.setEmptyText(getString(R.string.team_list_empty));
    binding.contactListView.setViewHolderFactory(new IContactFactory() {
      @Override
      public int getItemViewType(BaseContactBean data) {
        // Every bean added in onResume is TYPE_OTHER, so the list has a single row type.
        return data.viewType;
      }

      @Override
      public BaseContactViewHolder createViewHolder(@NonNull ViewGroup parent, int viewCode) {
        TeamListViewHolderBinding row =
            TeamListViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseContactViewHolder(row.getRoot()) {
          @Override
          public void onBind(BaseContactBean bean, int position) {
            // The cast relies on onResume putting only Team objects into the beans.
            Team team = (Team) bean.data;
            row.avatarView.setData(team.getName());
            row.tvName.setText(team.getName());
            // Holders are reused for other teams, so the listener is set again on every bind and
            // captures the team of this bind.
            row.getRoot().setOnClickListener(v -> {
              Map<String, Object> params = new HashMap<>();
              params.put("sessionId", team.getId());
              XKitRouter.navigate(TeamListActivity.this, "imkit://chat/teamChat.page", params);
            });
          }
        };
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    List<BaseContactBean> beans = new ArrayList<>();
    // Advanced teams come before Normal ones; within each type the provider's order is kept.
    for (TeamTypeEnum type : new TeamTypeEnum[] {TeamTypeEnum.Advanced, TeamTypeEnum.Normal}) {
      List<Team> teams = TeamProvider.INSTANCE.getMyTeamListByType(type);
      // A null result for a type adds nothing; if no teams are found, the empty list shows the
      // empty text.
      if (teams != null) {
        for (Team team : teams) {
          beans.add(new BaseContactBean(BaseContactBean.TYPE_OTHER, team));
        }
      }
    }
    binding.contactListView.setData(beans);
  }
}
