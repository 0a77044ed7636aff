#!/usr/bin/env bash
# Android side of the Maven build: unpacks the AARs (classes into target/classes, res/ for aapt),
# runs Debian's aapt to make io.alrenor.R (and io.ovpn.R, the AARs' R classes) and the resource APK,
# and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/test-classes/com/android/tools
args=(); pkgs=io.ovpn
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar); d=$T/aar/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qq -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
        -e 's#(<dimen name="[^"]*">)[0-9.]+%</dimen>#\10dp</dimen>#g' {} +
      find "$d/res" -name '*.xml' -exec sed -i -E -e 's#\s*android:lStar="[^"]*"##g' \
        -e '/<item name="android:lStar">/d' -e '/<attr name="android:lStar"/d' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I $FW --extra-packages "$pkgs" -F $T/resources.ap_
# core's ColorStateListInflaterCompat reads the styleable index of android:lStar (API 31, unknown to
# this aapt): it gets the index of the app-namespace lStar, as the android:lStar values were dropped above.
grep -rl 'int ColorStateListItem_lStar' $T/generated-sources/r | xargs -r sed -i -E \
  's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#'
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=io.alrenor
PROPS
