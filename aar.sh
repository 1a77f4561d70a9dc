#!/bin/bash
# Needs: bash, unzip, aapt (Debian package aapt), android-framework-res.
# Run by Maven (generate-sources), after maven-dependency-plugin copied every AAR to target/aars.
# 1. unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes, the compile/test class path
# 2. patches the few aapt2-only idioms in AAR values that Debian's aapt v1 rejects
# 3. aapt: src/main/res + every AAR's res -> target/resources.ap_ (Robolectric) and R.java
#    (final ids) for the app package, EXTRA_PACKAGES and every AAR package that has resources
set -euo pipefail
cd "$(dirname "$0")"
T=${BUILD_DIR:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=com.bytedance.djxdemo
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r
res=() assets=() pkgs=($EXTRA_PACKAGES)
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && assets+=(-A "$d/assets")
  [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ] || continue
  # aapt v1 rejects three things modern AARs contain: the aapt2 shorthand <id name=x/>; a format= on an
  # android: attr inside a declare-styleable (constraintlayout); android:lStar (API 31, absent from the
  # API 29 framework-res; androidx.core >= 1.7). lStar becomes a local attr so that the field
  # R.styleable.ColorStateListItem_android_lStar, which androidx.core's code reads, still exists.
  sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
            -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
            "$d"/res/values*/*.xml 2>/dev/null || true
  res+=(-S "$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))   # empty: skipped
done
rm -f $T/classes/module-info.class
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" -S src/main/res "${res[@]}" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -rf $T/aars   # so that a changed dependency list leaves no stale AAR behind
