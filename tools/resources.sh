#!/bin/bash
# Build step (pom.xml, phase initialize): unpacks the AARs into target/classes, makes their resources readable
# by Debian's aapt (aapt 1), runs aapt over the app's and the libraries' resources, which writes R for every
# package and target/resources.ap_, compiles R into target/classes and writes the view bindings.
# Usage: resources.sh <target dir> <project dir> <app package>
set -e
target=$1; base=$2
cd "$target"
mkdir -p aar classes generated-sources/r
for f in aars/*.aar; do
  n=aar/$(basename "$f" .aar)
  [ -d "$n" ] || unzip -q -o "$f" -d "$n"
  if [ -f "$n/classes.jar" ]; then unzip -q -o "$n/classes.jar" -d classes -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || true; fi
done
find aar -path '*/res/values*/*.xml' -exec sed -i -E 's|<id name=|<item type="id" name=|g; s|<attr format="[a-z|]*" name="android:|<attr name="android:|g' {} +
find aar -path '*/res/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
S=; P=
for d in aar/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  P="$P:$p"
done
rm -rf generated-sources/r/*
aapt package -f -m --auto-add-overlay -J generated-sources/r -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S \
  ${P:+--extra-packages ${P#:}} -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
javac -nowarn -d classes $(find generated-sources/r -name R.java)
rm -rf generated-sources/bindings
python3 "$base/tools/viewbinding.py" "$base/src/main/res" generated-sources/bindings "$3"
