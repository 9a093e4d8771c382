#!/usr/bin/env bash
# 1. Unpacks each AAR that maven-dependency-plugin copied (one folder per AAR; Maven's own
#    unpack goals have no unarchiver for the type "aar").
# 2. Generates R.java (the app's package plus one R per library package) and a binary resources
#    package, resources.ap_, that Robolectric loads, with Debian's aapt.
#
# usage: aapt.sh MANIFEST APP_RES AAR_DIR FRAMEWORK_RES_APK OUT_JAVA OUT_DIR ASSETS
#   AAR_DIR/main-files/*.aar and AAR_DIR/test-files/*.aar are unpacked to AAR_DIR/main/<name>/
#   and AAR_DIR/test/<name>/; only the main ones take part in aapt.
set -euo pipefail

manifest=$1 app_res=$2 aar_dir=$3 framework=$4 out_java=$5 out_dir=$6 assets=$7

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # unpack SRC_DIR DEST_DIR: every SRC_DIR/*.aar into DEST_DIR/<file name without .aar>
  local src=$1 dest=$2 aar name
  mkdir -p "$dest"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # unpack again only when the AAR is newer than the last unpack
    if [ ! -f "$dest/$name/.unpacked" ] || [ "$aar" -nt "$dest/$name/.unpacked" ]; then
      rm -rf "${dest:?}/$name"
      mkdir -p "$dest/$name"
      (cd "$dest/$name" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$aar")
      touch "$dest/$name/.unpacked"
    fi
  done
  # drop folders of AARs that are no longer dependencies
  for d in "$dest"/*/; do
    [ -e "$d" ] || continue
    d=${d%/}
    [ -e "$src/$(basename "$d").aar" ] || rm -rf "$d"
  done
}
unpack "$aar_dir/main-files" "$aar_dir/main"
unpack "$aar_dir/test-files" "$aar_dir/test"

mkdir -p "$out_java" "$out_dir"

# The app's own resources come first: with -S, the leftmost match wins.
res_args=(-S "$app_res")
pkgs=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

for lib in "$aar_dir"/main/*/; do
  lib=${lib%/}
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    # aapt (v1) predates two things newer AARs hold:
    #  - android:lStar (API 31) in androidx.core's styleables: Debian's framework-res.apk is
    #    Android 10 (API 29) and has no such attribute, so the reference is dropped;
    #  - the aapt2 shorthand <id name="x"/>, which aapt v1 wants as <item name="x" type="id"/>.
    for v in "$lib"/res/values*/*.xml; do
      [ -e "$v" ] || continue
      if grep -q -e 'name="android:lStar"' -e '<id name=' "$v"; then
        sed -i -E -e '/<attr name="android:lStar"\/>/d' \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' "$v"
      fi
    done
    res_args+=(-S "$lib/res")
  fi
  # A library whose R.txt lists anything reads its own R class at run time: generate it.
  if [ -s "$lib/R.txt" ] && [ -f "$lib/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" \
  -I "$framework" \
  -A "$assets" \
  "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$out_java" \
  -F "$out_dir/resources.ap_"

# The app keeps its own com.bradedex.houserepair.Manifest (the JPush permission); the one aapt
# writes for the manifest's <permission> would be a second class of that name.
rm -f "$out_java/${app_pkg//.//}/Manifest.java"
