#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes in one jar on the class path, builds R and the resource package with aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/classes && mkdir -p $T/aars $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=(); res=()
for f in $T/aar-files/*.aar; do n=$(basename "$f" .aar); [ -d $T/aars/$n ] || unzip -qo "$f" -d $T/aars/$n; done
if [ ! -f $T/aars/.classes ]; then
  rm -rf $T/aar-classes && mkdir $T/aar-classes
  for jar in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null; done
  (cd $T/aar-classes && jar cf ../aar-classes.jar .)
  touch $T/aars/.classes
fi
for aar in $T/aars/*/; do
  if [ -d "$aar/res" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ \
  --extra-packages "$extra:com.android.databinding.library:com.android.databinding.library.baseAdapters"
mkdir -p $T/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.cds.dotacases
PROPS
