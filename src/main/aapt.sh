#!/bin/sh
# Unpacks each AAR and packages the app's resources with Debian's aapt: the resource APK that Robolectric loads,
# and R for com.alvivo, for every package that has an R class in the app's sources, and for each AAR that reads its own R.
# Run by the build in target/; $1 is the project folder, $2 the app's R packages.
set -e
base=$1
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "aar/$n" ] || (mkdir -p "aar/$n" && cd "aar/$n" && jar xf "../../$f")
done
res="" pkgs=$2
for d in aar/*; do
  # aapt reads no <id> tag: those ids (view_tree_*) are declared in the app's own res
  [ -n "$(ls "$d/res" 2>/dev/null)" ] && ! grep -q -r "<id " "$d/res" && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  unzip -p "$d/classes.jar" | grep -a -q "$(echo "$p" | tr . /)/R\\$" && pkgs="$pkgs:$p"
done
rm -rf generated-sources/r && mkdir -p generated-sources/r
aapt_package() {
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" $res -A "$base/src/main/assets" \
    -J generated-sources/r -F resources.ap_ --extra-packages "$pkgs"
}
if [ -z "$AAPT_LAST_GOOD" ]; then aapt_package; exit; fi
# A developer's lenient build: on an aapt error, print it and build on with the last R that aapt made.
if aapt_package > aapt.log 2>&1; then rm -rf "$AAPT_LAST_GOOD"; cp -r generated-sources/r "$AAPT_LAST_GOOD"; exit 0; fi
grep -A1 -i error aapt.log | head -n 40
rm -rf generated-sources/r; cp -r "$AAPT_LAST_GOOD" generated-sources/r
