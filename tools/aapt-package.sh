#!/usr/bin/env bash
# Android part of the Maven build (exec-maven-plugin runs it in generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}/: their
#     classes.jar go into target/classes (main) or target/test-classes (test), which are on
#     Maven's class paths (Maven itself never puts an AAR on a class path);
#  2. compiles the app's res/ and every AAR's res/ with Debian's aapt2 and links them against
#     framework-res.apk (API 29) into target/resources.ap_. The ids come from the hand-written
#     R.java (--stable-ids); R.java is generated for the library packages only
#     (target/generated-sources/aapt); target/aapt/R.txt lists every id given out;
#  3. writes target/test-classes/com/android/tools/test_config.properties, which Robolectric
#     reads to find the resource APK and the manifest.
# Usage: aapt-package.sh <basedir> <build directory>
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
TARGET=${2:?build directory}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAR_DIR=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_

[ -x /usr/lib/android-sdk/build-tools/debian/aapt2 ] || { echo "aapt2 missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST")

# 1. unpack AARs
unpack() {  # <dir with .aar files> <class output dir>
  local aar d
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$AAR_DIR/main" "$TARGET/classes"
unpack "$AAR_DIR/test" "$TARGET/test-classes"

# 2. aapt2: app res + every AAR res, ids pinned to the hand-written R.java by --stable-ids
A2=/usr/lib/android-sdk/build-tools/debian/aapt2
R_JAVA=$BASE/src/main/java/${APP_PKG//.//}/R.java
rm -rf "$GEN" "$TARGET/aapt"; mkdir -p "$GEN" "$TARGET/aapt/flat"
awk -v pkg="$APP_PKG" 'function num(s,  v, i) { if (s !~ /^0x/) return s + 0
    v = 0; for (i = 3; i <= length(s); i++) v = v * 16 + index("0123456789abcdef", tolower(substr(s, i, 1))) - 1; return v }
  /static final class/ { for (i = 1; i <= NF; i++) if ($i == "class") t = $(i + 1) }
  t != "styleable" && match($0, /int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+)/) {
    split(substr($0, RSTART + 4, RLENGTH - 4), a, /[ =]+/); n = a[1]; if (t == "style") gsub(/_/, ".", n); printf "%s:%s/%s = 0x%08x\n", pkg, t, n, num(a[2]) }' "$R_JAVA" > "$TARGET/aapt/stable-ids.txt"
"$A2" compile --dir "$BASE/src/main/res" -o "$TARGET/aapt/flat/app.zip"
lib_args=(); pkgs=(); n=0
for d in "$AAR_DIR"/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  n=$((n + 1)); "$A2" compile --dir "$d/res" -o "$TARGET/aapt/flat/lib$n.zip"
  lib_args+=(-R "$TARGET/aapt/flat/lib$n.zip")
  p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
done
"$A2" link -I "$FRAMEWORK" --manifest "$MANIFEST" "$TARGET/aapt/flat/app.zip" "${lib_args[@]}" \
  --auto-add-overlay --stable-ids "$TARGET/aapt/stable-ids.txt" -o "$APK" \
  --java "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --output-text-symbols "$TARGET/aapt/R.txt"
rm -f "$GEN/${APP_PKG//.//}/R.java"    # the app compiles its own hand-written R
# every resource that R.java names must have got R.java's id
awk 'NR == FNR { split($1, a, ":"); gsub(/\./, "_", a[2]); want[a[2]] = $3; next }
  ($2 "/" $3) in want && want[$2 "/" $3] != $4 { print "id drift: " $2 "/" $3 " is " $4 ", R.java says " want[$2 "/" $3]; bad = 1 }
  END { exit bad }' "$TARGET/aapt/stable-ids.txt" "$TARGET/aapt/R.txt"

# 3. Robolectric configuration
cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "aapt: $APK; R.java for ${#pkgs[@]} library packages in $GEN"
