#!/usr/bin/env bash
# Android steps that Maven has no plugin for: unpacks the AAR and apklib libraries that
# dependency:copy-dependencies put in target/deps, and makes R and the resource package with aapt.
# Usage: android-build.sh <target dir>
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")" && pwd)
rm -rf "$T/libs" "$T/generated-sources/r" "$T/generated-sources/viewpagerindicator"
mkdir -p "$T/libs" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
res=(); pkgs=com.vellelia.truelifelogin
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for aar in "$T/deps/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/libs/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }
    if [ $kind = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res"); pkgs+=:$(manifest_package "$d/AndroidManifest.xml")
    fi
  done
done
# ViewPagerIndicator is served as source only: the three classes the app uses, and its resources.
d=$T/libs/viewpagerindicator; unzip -qo "$T"/deps/main/*viewpagerindicator*.apklib -d "$d"
v=$T/generated-sources/viewpagerindicator/com/viewpagerindicator; mkdir -p "$v"
for c in CirclePageIndicator TitlePageIndicator PageIndicator; do cp "$d/src/com/viewpagerindicator/$c.java" "$v/"; done
res+=(-S "$d/res"); pkgs+=:com.viewpagerindicator
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res[@]}" -A "$B/src/main/assets" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/hsport.ap_"
