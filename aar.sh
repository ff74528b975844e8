#!/usr/bin/env bash
# Maven runs it before compiling: unpacks the AARs copied to target/aar, then aapt makes the R
# classes and the resource apk that Robolectric loads.
set -e
cd target
mkdir -p classes generated-sources/r
for a in aar/*.aar; do
  d=aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for r in aar/*/res; do echo "-S $r"; done) -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F app.ap_ \
  --extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)"
