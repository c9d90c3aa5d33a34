#!/bin/sh
# Build step run by Maven (generate-sources): puts each AAR's jars on the class path
# (androidx.test's on the test one) and makes R and target/resources.ap_ with aapt.
set -e
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=""
for a in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$a" .aar)"
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  case "$(basename "$a")" in androidx.*) out="$t/test-classes" ;; *) out="$t/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j")
  done
  [ -d "$d/res" ] && case "$d" in *support*) res="$res -S $d/res" ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages android.support.v7.appcompat -J "$t/generated-sources/r" -F "$t/resources.ap_"
