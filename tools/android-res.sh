#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
# $1 = ${project.basedir}  $2 = ${project.build.directory}
# Inputs written earlier by maven-dependency-plugin:build-classpath (includeTypes=aar):
#   target/aar-main.txt : ':'-separated .aar paths of compile/runtime scope, in POM order (dependents first)
#   target/aar-test.txt : same for scope test (superset)
# Outputs:
#   target/classes/                       <- every main AAR's classes.jar (+ libs/*.jar) unzipped (compile + test class path)
#   target/test-classes/                  <- classes.jar of AARs that only the tests use (e.g. androidx.test:monitor)
#   target/generated-sources/aapt/        <- R.java of the app package, com.qu.core and every library package
#   target/app-res.apk                    <- resources.arsc + compiled res + binary manifest, read by Robolectric
set -euo pipefail
BASE=$1; OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
AARS=$OUT/aars
rm -rf "$AARS" "$OUT/generated-sources/aapt"
mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/aapt"

IFS=: read -r -a MAIN <<< "$(cat "$OUT/aar-main.txt")"
IFS=: read -r -a TEST <<< "$(cat "$OUT/aar-test.txt")"

RES_ARGS=(); PKGS=(); i=0
unpack() {   # $1 = aar, $2 = where its classes go
  local aar=$1 dest=$2 d
  i=$((i+1)); d=$AARS/$(printf %03d $i)-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  local pkg; pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    [ -n "$pkg" ] && [[ " ${PKGS[*]-} " != *" $pkg "* ]] && PKGS+=("$pkg")
  fi
  return 0
}
for a in "${MAIN[@]}"; do [ -n "$a" ] && unpack "$a" "$OUT/classes"; done
for a in "${TEST[@]}"; do
  [ -n "$a" ] || continue
  [[ ":$(cat "$OUT/aar-main.txt"):" == *":$a:"* ]] && continue
  unpack "$a" "$OUT/test-classes"
done
# aapt 10 links against API-29 framework-res: drop resource dirs qualified -v31 and up (runtime then uses the
# unversioned ones), then rewrite aapt2-only syntax (see tools/AarResFix.java).
for r in "$AARS"/*/res; do
  for q in "$r"/*; do [[ $(basename "$q") =~ -v(3[1-9]|[4-9][0-9])($|-) ]] && rm -rf "$q"; done
done
java "$BASE/tools/AarResFix.java" "$AARS"/*/res
echo "android-res: ${#MAIN[@]} main AARs, $((${#RES_ARGS[@]}/2)) with res, library R packages: ${#PKGS[@]}"

PKGS+=(com.qu.core)   # the app's code also reads its resources as com.qu.core.R
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
GEN=$OUT/aapt-gen; rm -rf "$GEN" "$OUT/public-res"; mkdir -p "$GEN"
APP_R_DIR=${APP_PKG//.//}
# Pin the app's ids to the values of the committed R.java (aapt1 <public>; attr and anim excepted, see R2Public).
java "$BASE/tools/R2Public.java" "$BASE/src/main/java/$APP_R_DIR/R.java" "$BASE/src/main/res" "$OUT/public-res/values/public.xml"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$OUT/public-res" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/app-res.apk"
# aapt's R for the app package is compiled; the committed R.java stays out of the build (pom.xml).
java "$BASE/tools/RLStarPatch.java" "$GEN"
cp -r "$GEN/." "$OUT/generated-sources/aapt/"
echo "android-res: wrote $OUT/app-res.apk"
