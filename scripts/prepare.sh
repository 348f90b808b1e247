#!/usr/bin/env bash
# Build steps that Maven runs through exec-maven-plugin (see pom.xml):
#   resources:   unpacks the AARs that copy-dependencies put in target/aars (their classes into target/classes,
#                their res/ into target/aar/NAME/res-n with the three rewrites aapt1 needs), copies src/main/java
#                less the files named in out-of-build.txt into target/build-src, links src/main/res and the AARs'
#                res/ with Debian's aapt into R.java (target/generated-sources/r) and target/resources.ap_, and
#                writes the test_config.properties that Robolectric reads.
#   join-kotlin: copies Kotlin's classes into target/classes, where javac and the tests find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${2:-target}
OUT_LIST=${3:-out-of-build.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=ir.jalderia.tncHolooOrder
R_PACKAGES=ir.jalderia.distribution:ir.jalderia.tncFramework:ir.jalderia.distributionrestaurantlibrary:ir.jalderia.quickguide:ir.elvilix.tncprinters:ir.elvilix.tmap:com.telravan.splashy

if [ "${1:-}" = join-kotlin ]; then
  mkdir -p $T/classes
  if [ -d $T/kotlin-classes ]; then cp -r $T/kotlin-classes/. $T/classes/; fi
  exit 0
fi

mkdir -p $T/classes $T/aar
res_dirs=()
packages=$R_PACKAGES
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d $T/classes; fi
    done
    if [ -d "$d/res" ]; then
      cp -r "$d/res" "$d/res-n"
      # aapt1 wants <item type="id"> for ids and no format on android: attributes of a styleable
      find "$d/res-n" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
        's/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res-n" ]; then res_dirs+=(-S "$d/res-n"); fi
  if [ -s "$d/R.txt" ]; then
    packages="$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done

# aapt1 wants every @+id that a layout names ahead of its declaration declared in a values file
mkdir -p $T/res-ids/values
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { find src/main/res $T/aar/*/res-n -name '*.xml' -not -path '*/values*' 2>/dev/null -exec grep -ho '@+id/[A-Za-z0-9_.]*' {} + 2>/dev/null || true; } \
    | cut -d/ -f2 | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > $T/res-ids/values/aapt1_ids.xml

own_res=()
[ -d src/main/res ] && own_res=(-S src/main/res)
[ -d src/main/assets ] && own_res+=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${own_res[@]}" "${res_dirs[@]}" -S $T/res-ids \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"

# the first-commit sources that compile: all of src/main/java less out-of-build.txt
rm -rf $T/build-src; mkdir -p $T/build-src
cp -r src/main/java/. $T/build-src/
{ grep -v '^\s*\(#\|$\)' "$OUT_LIST" || true; } | sed 's#^src/main/java/##' | while read -r f; do rm -f "$T/build-src/$f"; done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
