#!/usr/bin/env bash
# Build step (run by maven-antrun at generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars and target/aars-test, jetifies the ones built on
# the old support library, puts their classes on the class paths, and compiles the app's and the
# libraries' resources with aapt into R.java and target/resources.ap_, which Robolectric loads.
set -euo pipefail
T=target
AAR=$T/aar
R_DIR=$T/generated-sources/r
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Built against android.support: rewritten to androidx before use.
OLD_SUPPORT='refresh-|roundedimageview|^core-0\.9\.6\.0|^library-1\.4\.2'
# Their R classes are in src/main/java already.
OWN_R='androidx.cardview|com.download.library'

mkdir -p $AAR $T/classes $T/test-classes $T/aars-jetified
if [ ! -f $AAR/.done ] || [ -n "$(find $T/aars $T/aars-test -newer $AAR/.done -name '*.aar')" ]; then
  rm -rf $AAR/*
  pairs=()
  for f in $T/aars/*.aar; do
    n=$(basename "$f")
    if [[ $n =~ $OLD_SUPPORT ]]; then pairs+=("$f=$T/aars-jetified/$n"); fi
  done
  if [ ${#pairs[@]} -gt 0 ]; then
    java -cp "$JETIFIER_CP" build/Jetify.java "${pairs[@]}"
  fi
  unpack() { # aar, classes dir
    local n; n=$(basename "$1" .aar)
    mkdir -p "$AAR/$n"
    unzip -qo "$1" -d "$AAR/$n"
    [ -f "$AAR/$n/classes.jar" ] && unzip -qo "$AAR/$n/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    for j in "$AAR/$n"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    return 0
  }
  for f in $T/aars/*.aar; do
    n=$(basename "$f")
    if [ -f "$T/aars-jetified/$n" ]; then unpack "$T/aars-jetified/$n" $T/classes; else unpack "$f" $T/classes; fi
  done
  for f in $T/aars-test/*.aar; do
    [ -f "$T/aars/$(basename "$f")" ] || unpack "$f" $T/test-classes
  done
  # aapt (v1) does not take some aapt2-only syntax of library resources.
  for d in $AAR/*/res; do
    [ -d "$d" ] || continue
    find "$d" -name '*.xml' -path '*/values*' -exec sed -i -E 's/<id name=/<item type="id" name=/g' {} +
    find "$d" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
      's{(<declare-styleable\b.*?</declare-styleable>)}{my $s=$1; $s=~s{<attr\b([^>]*)>}{my $a=$1; $a=~s/\s+format="[^"]*"// if $a=~/name="android:/; "<attr$a>"}ge; $s}gse' {} +
    find "$d" -name '*.xml' -path '*/layout*' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
  done
  touch $AAR/.done
fi

# Library resources and packages (only the AARs on the app's class path).
res_args=(); packages=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$AAR/$n/res" ] && [ -n "$(ls -A "$AAR/$n/res")" ] && res_args+=(-S "$AAR/$n/res")
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$AAR/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && ! [[ $p =~ ^($OWN_R)$ ]] && packages+=("$p")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $R_DIR; mkdir -p $R_DIR
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J $R_DIR -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalvatro.yujian
PROPS
