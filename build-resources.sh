#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs it copied into target/aar and target/test-aar,
# puts their classes where javac and the tests find them, and makes R for the app and every library
# package in one run of Debian's aapt (target/app.ap_ holds the resources and assets Robolectric reads).
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD; u=target/aar-unpacked; gen=target/generated-sources/r
rm -rf $u $gen; mkdir -p $u/ids/values $gen target/classes target/test-classes
res=(); pkgs=(); : > $u/ids.txt
for aar in target/aar/*/*.aar target/test-aar/*/*.aar; do
  d=$u/$(basename "$aar" .aar); out=$top/target/classes
  case $aar in target/test-aar/*) out=$top/target/test-classes;; esac
  mkdir -p $d; (cd $d && jar xf "$top/$aar")
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$top/$j"); fi
  done
  if [ -d $d/res ] && [ "$out" = "$top/target/classes" ]; then
    find $d/res -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    res+=(-S $d/res); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
    if [ -f $d/R.txt ]; then awk '$1=="int" && $2=="id" {print $3}' $d/R.txt >> $u/ids.txt; fi
  fi
done
{ echo '<resources>'; sort -u $u/ids.txt | sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > $u/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -J $gen -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -S $u/ids -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
