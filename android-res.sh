#!/bin/sh
# Run by Maven (generate-sources) after it copied all AAR dependencies to target/aar:
# puts the AARs' classes on the classpath (target/classes) and compiles the app's and
# the AARs' resources with aapt into R.java files and target/resources.ap_ (for Robolectric).
set -eu
cd target
rm -rf aar-x generated-sources/r
mkdir -p aar-x classes generated-sources/r
res="" pkgs=""
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  unzip -q "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
# Debian's aapt is aapt1 with the API 29 framework: drop newer framework attributes and
# rewrite the aapt2-only forms <id name=..> and <attr format=.. name="android:..">.
find aar-x -path '*/res/values*' -name '*.xml' -exec sed -i -e '/android:lStar/d' \
  -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' {} +
find aar-x -path '*/res/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets -J generated-sources/r -F resources.ap_
# R classes of the libraries: empty subclasses of the app's R classes (the JVM finds the
# fields in the superclass); much less to compile than aapt's --extra-packages copies.
app=generated-sources/r/com/opera/cryptobrowser/R.java
sed -i 's/public static final class/public static class/' $app
# androidx.core reads the API 31 attribute android:lStar (dropped above) next to its own lStar: give it that one.
sed -i 's/^\(\s*public static final int ColorStateListItem_lStar = \([0-9]*\);\)/\1\n        public static final int ColorStateListItem_android_lStar = \2;/' $app
for p in $(echo "$pkgs" | tr : '\n' | sort -u); do
  mkdir -p "generated-sources/r/$(echo "$p" | tr . /)"
  { echo "package $p; public final class R {"
    sed -n 's/.*public static class \([a-z_]*\).*/public static final class \1 extends com.opera.cryptobrowser.R.\1 {}/p' $app
    echo "}"; } > "generated-sources/r/$(echo "$p" | tr . /)/R.java"
done
