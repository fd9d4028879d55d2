#!/usr/bin/env bash
# Compile check for one developer, beside the others: aapt over the current src/main/res and javac over
# src/main/java + stubs/ into /tmp/check-NAME (needs one `mvn generate-sources` run first, for the
# libraries). Errors: /tmp/check-NAME/errors.txt; aapt's: /tmp/check-NAME/aapt.txt.
set -uo pipefail
name=${1:?usage: check.sh NAME}; top=$(cd "$(dirname "$0")/.." && pwd); out=/tmp/check-$name; gen=$top/target/android
rm -rf "$out"; mkdir -p "$out/r" "$out/classes"
cp -r "$top/src/main/res" "$out/app-res" 2>/dev/null || mkdir -p "$out/app-res"
find "$out/app-res" -type f -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
find "$out/app-res" -type f -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
mapfile -t libres < "$gen/lib-res.txt"; args=(); for d in "${libres[@]}"; do [ "$d" = -S ] || args+=(-S "$d"); done
assets=(); [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
if aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$out/app-res" "${args[@]}" "${assets[@]}" \
     -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" > "$out/aapt.txt" 2>&1; then
  mkdir -p /tmp/check-lastgood && cp "$out/r/com/rallabex/wmenggame/R.java" /tmp/check-lastgood/R.java
  echo "aapt: OK"
else
  echo "aapt FAILED (using the last good R): $(grep -c 'rror' "$out/aapt.txt") error lines, first ones:"; grep -i 'error' "$out/aapt.txt" | head -15
  mkdir -p "$out/r/com/rallabex/wmenggame"; cp /tmp/check-lastgood/R.java "$out/r/com/rallabex/wmenggame/R.java" 2>/dev/null
fi
cp=$(tr ':' '\n' < "$gen/cp-all.txt" | grep '\.jar$' | tr '\n' ':')
for j in "$gen"/aars/*/classes.jar "$gen"/aars/*/libs/*.jar; do cp+="$j:"; done
find "$top/src/main/java" "$top/stubs" "$out/r" -name '*.java' 2>/dev/null > "$out/files.txt"
find "$top/target/generated-sources/r" -name R.java ! -path '*/com/rallabex/wmenggame/R.java' >> "$out/files.txt"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -d "$out/classes" -cp "$cp" @"$out/files.txt" > "$out/errors.txt" 2>&1
echo "javac: $(grep -c ': error:' "$out/errors.txt") errors; by folder:"
grep ': error:' "$out/errors.txt" | sed -E "s#^$top/##; s#^(src/main/java/com/rallabex/wmenggame/[^/:]*|src/main/java/[^/]*/[^/]*/[^/]*|stubs/[^/]*/[^/]*|[^:]*R.java).*#\1#" | sort | uniq -c | sort -rn | head -40
