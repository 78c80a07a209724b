#!/usr/bin/env bash
# Builds R.java for every package that imports R, and the resource apk Robolectric loads,
# from the resources of every part (NNN_*/src/main/res) and the program's manifest.
set -euo pipefail
gen="$1"; apk="$2"
here="$(cd "$(dirname "$0")" && pwd)"
args=()
for res in "$here"/../[0-9][0-9][0-9]_*/src/main/res; do
  [ -d "$res" ] && args+=(-S "$res")
done
mkdir -p "$gen"
packages=com.netease.yunxin.kit.login:com.netease.yunxin.kit.chatkit.ui:com.netease.yunxin.kit.common.ui
packages+=:com.netease.yunxin.kit.contactkit.ui:com.netease.yunxin.kit.conversationkit.ui
packages+=:com.netease.yunxin.kit.conversationkit.local.ui:com.netease.yunxin.kit.qchatkit.ui
packages+=:com.netease.yunxin.kit.teamkit:com.netease.yunxin.kit.teamkit.ui:com.netease.yunxin.kit.roomkit
# Debian's aapt refuses intent actions that are not package-like names, such as the login kit's
# URL actions: it gets them with "://" written "___", and the binary manifest (UTF-16 strings) in
# the apk gets "://" back afterwards.
work="$(dirname "$apk")/aapt-manifest"
rm -rf "$work" && mkdir -p "$work"
sed -E ':a; s#(<action android:name="[^"]*)://#\1___#; ta' "$here/AndroidManifest.xml" > "$work/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -J "$gen" -M "$work/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$apk" --extra-packages "$packages"
rm "$work/AndroidManifest.xml"
(cd "$work" && jar xf "$apk" AndroidManifest.xml \
  && perl -0777 -pi -e 's/_\x00_\x00_\x00/:\x00\/\x00\/\x00/g' AndroidManifest.xml \
  && jar ufM "$apk" AndroidManifest.xml)
