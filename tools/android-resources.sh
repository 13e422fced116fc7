#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, resources rewritten for aapt1), runs aapt on the app's
# resources and the libraries', and writes R.java for the app and for each library package.
# Usage: tools/android-resources.sh BASEDIR TARGETDIR FRAMEWORK_APK
set -euo pipefail
base=$1; target=$2; framework=$3
cd "$base"
aars="$target/aar/main"
x="$target/aar-x"
mkdir -p "$x" "$target/classes" "$target/generated-sources/aapt"

# 1. unzip each AAR; put its classes.jar and libs/*.jar into target/classes
stamp="$target/classes/META-INF/aar-classes.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$aars" -newer "$stamp" -name '*.aar' | head -1)" ]; then
  rm -rf "$x"; mkdir -p "$x"
  for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$x/$name"
    for jar in "$x/$name/classes.jar" "$x/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
    done
  done
  mkdir -p "$(dirname "$stamp")"; touch "$stamp"
fi
# test-only AARs (androidx.test:monitor, which Robolectric needs): their classes into target/test-classes
for aar in "$target"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  mkdir -p "$target/test-classes"
  unzip -p "$aar" classes.jar > "$target/test-aar.jar" && unzip -q -o "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  rm -f "$target/test-aar.jar"
done

# 2. resources: the libraries' aapt2 resources rewritten for aapt1, then aapt
apk="$target/app.apk"
if [ ! -f "$apk" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets tools "$aars" -newer "$apk" | head -1)" ]; then
  libres=()
  for d in "$x"/*/res; do [ -d "$d" ] && libres+=("$d"); done
  rm -rf "$target/aar-res"
  python3 tools/aapt2to1.py "$target/aar-res" "${libres[@]}"
  sargs=(-S src/main/res)
  for d in "$target/aar-res"/*/res; do sargs+=(-S "$d"); done
  # the libraries' assets (e.g. pdfbox's glyph lists and fonts), then the app's own over them
  rm -rf "$target/assets"; mkdir -p "$target/assets"
  for d in "$x"/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$target/assets"/; done
  [ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets"/
  assets=(-A "$target/assets")
  rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${sargs[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/aapt" --output-text-symbols "$target" -F "$apk"
  # 3. one R.java per library package, with the app's ids
  libs=()
  for d in "$x"/*; do
    [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && libs+=("$pkg=$d/R.txt")
  done
  python3 tools/lib_r.py "$target/R.txt" "$target/generated-sources/aapt" "${libs[@]}"
fi
