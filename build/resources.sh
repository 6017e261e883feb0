#!/bin/bash
# Links src/main/res and the libraries' res/ with Debian's aapt (v1) against the framework-res.apk of
# android-framework-res, into the R classes (TARGET/gen) and the resource package Robolectric loads
# (TARGET/resources.ap_, named in TARGET/test-classes/com/android/tools/test_config.properties).
# usage: resources.sh TARGET
set -e
T=$(realpath "$1"); B=$(cd "$(dirname "$0")" && pwd); ROOT=$(dirname "$B")
AARX=$ROOT/aar-classes/target/aarx
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/libres" "$T/gen" "$T/appres"; mkdir -p "$T/libres" "$T/gen"
# aapt v1 knows no navigation type: the graphs are linked as xml, and R.navigation is added below with the same ids.
cp -r "$ROOT/src/main/res" "$T/appres"
python3 "$B/fixres.py" "$T/appres" --nav2xml
grep -rl "@navigation/" "$T/appres" | xargs -r sed -i "s#@navigation/#@xml/#g"
S=(-S "$T/appres"); P=(com.jalretia.zextrasauth com.jalretia.zextrasavatar com.jalretia.zextrasfilepreview)
for d in "$AARX"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/libres/$n"
    python3 "$B/fixres.py" "$T/libres/$n" --id --macro --dedup --nav2xml --fwdid --fraction --maxv 29 --strip lStar
    S+=(-S "$T/libres/$n")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && P+=("$pkg")
done
extra=$(printf "%s\n" "${P[@]}" | sort -u | paste -sd:)
aapt package -f -m -J "$T/gen" -M "$ROOT/src/main/AndroidManifest.xml" "${S[@]}" --auto-add-overlay \
  --extra-packages "$extra" -A "$ROOT/src/main/assets" -I "$FW" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || { cat "$T/aapt.log"; exit 1; }
# the libraries read android.R.attr.lStar (API 31), which the API 29 framework lacks
python3 "$B/patch_r.py" "$T/gen" "$AARX" lStar=0x01010647 > /dev/null
python3 "$B/navigation_r.py" "$ROOT/src/main/res" "$T/gen"
# these R classes are committed in src/main/java, with their ids pinned in res/values/public.xml
rm -f "$T/gen/androidx/cardview/R.java" "$T/gen/androidx/lifecycle/runtime/R.java"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_resources=$T/appres
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.jalretia.iris
P
