/*
 * Shows which team members have read one of the user's own messages and which have not. onCreate
 * picks the normal or fun layout, loads the message from the intent's conversation id and client
 * id, then asks for its team receipt detail. showReaders turns the read and unread member lists
 * into two tabs with counts and a two-page ViewPager2. A listener in each direction keeps the
 * selected tab and the current page in step, and each page holds a member list in the style's row
 * layout. Any failure shows a toast with its code.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.coexist.model.IMTeamMsgAckInfo;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatReadStateLayoutBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatUserItemLayoutBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatReaderActivityBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatReaderFragmentBinding;
import com.netease.yunxin.kit.chatkit.ui.databinding.FunChatReaderViewHolderBinding;
import com.netease.yunxin.kit.chatkit.ui.page.ChatRoutes;
import com.netease.yunxin.kit.chatkit.ui.page.PageListAdapter;
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * Who of the team has read one of the own messages and who has not (route messageACK): two pages,
 * read and unread members.
 */
public class ChatReaderActivity extends Activity {

  /**
   * Taken from whichever layout onCreate inflates; showReaders adds the tabs.
   */
  private TabLayout tabLayout;

  /**
   * Taken from the inflated layout as well; PagesAdapter fills it once the receipts arrive.
   */
  private ViewPager2 viewPager;

  /** The read members, then the unread ones. */
  private final List<List<UserWithFriend>> pages = new ArrayList<>();

  /**
   * Subclasses return true for the fun layouts. It is read in onCreate and again whenever a page
   * is created, bound or given a member adapter, so it must not change.
   */
  protected boolean isFunStyle() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the chosen layout's views are kept. After this, the page works through tabLayout and
    // viewPager and checks the style again only for pages and rows.
    if (isFunStyle()) {
      FunChatReaderActivityBinding binding =
          FunChatReaderActivityBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      tabLayout = binding.tabLayout;
      viewPager = binding.viewPager;
      binding.titleBar.setTitle(getString(R.string.chat_reader_title));
    } else {
      ChatReadStateLayoutBinding binding = ChatReadStateLayoutBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      tabLayout = binding.tabLayout;
      viewPager = binding.viewPager;
      binding.title.setTitle(getString(R.string.chat_reader_title));
    }
    setTitle(R.string.chat_reader_title);
    ChatRoutes.loadMessage(
        getIntent().getStringExtra(ChatRoutes.KEY_CONVERSATION_ID),
        getIntent().getStringExtra(ChatRoutes.KEY_MESSAGE_CLIENT_ID),
        new FetchCallback<IMMessageInfo>() {
          @Override
          public void onSuccess(IMMessageInfo data) {
            // The receipt detail can be asked for only once the message is loaded, because it
            // needs the message object.
            ChatRepo.getTeamMessageReceiptDetail(data.getMessage(), null, ackCallback());
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            showError(errorCode);
          }
        });
  }

  private FetchCallback<IMTeamMsgAckInfo> ackCallback() {
    return new FetchCallback<IMTeamMsgAckInfo>() {
      @Override
      public void onSuccess(IMTeamMsgAckInfo data) {
        // The acknowledged users are the read members and the unacknowledged ones are the unread
        // members, so read comes first.
        showReaders(data.getAckUserInfoList(), data.getUnAckUserInfoList());
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        showError(errorCode);
      }
    };
  }

  private void showReaders(List<UserWithFriend> read, List<UserWithFriend> unread) {
    // Cleared and refilled so that index 0 is the read list and index 1 the unread list, matching
    // the order in which the tabs are added below.
    pages.clear();
    pages.add(read);
    pages.add(unread);
    // Each label carries its list's size; for example, 3 readers and 2 non-readers fill the two
    // count strings with 3 and 2.
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.chat_read_count, read.size())));
    tabLayout.addTab(
        tabLayout.newTab().setText(getString(R.string.chat_unread_count, unread.size())));
    // PagesAdapter reads pages directly, so pages must be filled before the adapter is set.
    viewPager.setAdapter(new PagesAdapter());
    // A tapped tab shows its page: the read members (0) or the unread ones (1).
    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition());
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });
    // Swiping selects the matching tab. That tab's listener then asks for the page already shown,
    // and selecting an already selected tab only fires onTabReselected, which does nothing, so the
    // two listeners do not loop.
    viewPager.registerOnPageChangeCallback(
        new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageSelected(int position) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
          }
        });
  }

  private void showError(int code) {
    Toast.makeText(this, getString(R.string.chat_operation_failed, code), Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Builds a new adapter for one page's members on every bind, in the current style's row layout;
   * each row shows only the member's name.
   */
  private RecyclerView.Adapter<?> membersAdapter(List<UserWithFriend> members) {
    PageListAdapter<UserWithFriend, ?> adapter =
        isFunStyle()
            ? new PageListAdapter<UserWithFriend, FunChatReaderViewHolderBinding>(
                FunChatReaderViewHolderBinding::inflate,
                (row, user, position) -> row.nickname.setText(user.getName()))
            : new PageListAdapter<UserWithFriend, ChatUserItemLayoutBinding>(
                ChatUserItemLayoutBinding::inflate,
                (row, user, position) -> row.nickname.setText(user.getName()));
    adapter.setItems(members);
    return adapter;
  }

  /**
   * One page per entry in pages, so two once showReaders has run and none before.
   */
  private class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
      return pages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View page;
      if (isFunStyle()) {
        // The fun page is inflated from its fragment layout and used as a plain view, not as a
        // fragment.
        page = FunChatReaderFragmentBinding.inflate(getLayoutInflater(), parent, false).getRoot();
      } else {
        // The normal page is a RecyclerView built in code. It fills its parent because ViewPager2
        // requires full-size pages.
        RecyclerView list = new RecyclerView(parent.getContext(), null);
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        list.setLayoutParams(
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page = list;
      }
      // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
      return new RecyclerView.ViewHolder(page) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      List<UserWithFriend> members = pages.get(position);
      if (isFunStyle()) {
        // The page's views are looked up again on each bind rather than kept in the holder.
        FunChatReaderFragmentBinding page = FunChatReaderFragmentBinding.bind(holder.itemView);
        page.recyclerView.setAdapter(membersAdapter(members));
        // Only the fun page has an empty view; an empty normal page is simply an empty list.
        page.emptyLayout.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
      } else {
        ((RecyclerView) holder.itemView).setAdapter(membersAdapter(members));
      }
    }
  }
}
