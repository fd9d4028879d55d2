#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources). Needs bash, unzip, sed, awk + Debian's aapt and
# android-framework-res. Env from pom.xml: AAPT FRAMEWORK_RES GEN MANIFEST APP_RES APP_ASSETS
# R_OUT CLASSES_OUT TEST_CLASSES_OUT [NO_RES_AARS]. Unpacks the AARs listed in $GEN/aars-{main,all}.txt, puts
# their classes into target/classes (test-only AARs: target/test-classes), runs aapt once over
# app + library res (app R.java, R.txt, resources.ap_), writes <lib package>.R from each R.txt.
set -euo pipefail
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "android-prepare: need $AAPT and $FRAMEWORK_RES (apt-get install aapt android-framework-res)" >&2; exit 1; }

# aapt2-only syntax that aapt1 rejects -> equivalent aapt1 syntax:
#  <id name="x"/> -> <item type="id" name="x"/>       (error: Found tag id where item is expected)
#  <attr format=".." name="android:x"/> -> no format  (error: Attribute "android:x" has already been defined)
#  "@id/x" before its "@+id/x" -> "@+id/x"            (error: No resource found that matches the given name)
normalize_res() {
  find "$1" -type f -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -type f -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
unpack() {        # unzip an AAR once, print its directory
  local dir="$GEN/aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")_$(basename "$1" .aar)"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    if [ -d "$dir/res" ]; then normalize_res "$dir/res"; fi
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}
copy_classes() {  # classes.jar + libs/*.jar -> class directory
  local j; mkdir -p "$2"
  for j in "$1/classes.jar" "$1"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
}
mapfile -t MAIN < <(tr ':' '\n' < "$GEN/aars-main.txt" | sed '/^$/d')
mapfile -t ALL < <(tr ':' '\n' < "$GEN/aars-all.txt" | sed '/^$/d')

if grep -rlq --include='*.xml' '@{' "$APP_RES"; then
  echo "android-prepare: aapt cannot compile data-binding expressions; these layouts must be in the processed" >&2
  echo "form (no <layout>/<data>, android:tag=\"layout/<name>_0\" / \"binding_N\"):" >&2
  grep -rl --include='*.xml' '@{' "$APP_RES" >&2; exit 1
fi
rm -rf "$GEN/app-res" && mkdir -p "$GEN" && cp -r "$APP_RES" "$GEN/app-res" && normalize_res "$GEN/app-res"

res_args=(-S "$GEN/app-res")   # the first -S wins: app, then libraries in Maven order
LIB_PKGS=(); declare -A LIB_RTXT=() IN_MAIN=()
for aar in "${MAIN[@]}"; do
  IN_MAIN[$aar]=1; dir=$(unpack "$aar"); copy_classes "$dir" "$CLASSES_OUT"
  # NO_RES_AARS (regex on the .aar path): classes only, res left out of aapt (the support library
  # redeclares androidx attrs: aapt 'Attribute "fontStyle" already defined with incompatible format');
  # its <pkg>.R is still written, from the same-named androidx symbols
  if [ -d "$dir/res" ] && ! [[ -n "${NO_RES_AARS:-}" && $aar =~ $NO_RES_AARS ]]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then   # its code reads <its package>.R
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -z "${LIB_RTXT[$pkg]:-}" ]; then LIB_PKGS+=("$pkg"); fi
    LIB_RTXT[$pkg]="${LIB_RTXT[$pkg]:-} $dir/R.txt"
  fi
done
for aar in "${ALL[@]}"; do   # test-only AARs (androidx.test:monitor ...): classes only
  if [ -z "${IN_MAIN[$aar]:-}" ]; then copy_classes "$(unpack "$aar")" "$TEST_CLASSES_OUT"; fi
done

printf '%s\n' "${res_args[@]:2}" > "$GEN/lib-res.txt"   # the libraries' res folders, for build-tools/check.sh
asset_args=(); if [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi
mkdir -p "$R_OUT"
"$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$R_OUT" --output-text-symbols "$GEN" -F "$GEN/resources.ap_"

# <pkg>.R: the symbols of the library's R.txt with the merged ids from $GEN/R.txt
# (aapt --extra-packages would copy the whole R into every package: 69 MB of Java, +15 s javac)
for pkg in "${LIB_PKGS[@]}"; do
  out="$R_OUT/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  cat ${LIB_RTXT[$pkg]} | sort -u -k2,3 | awk -v pkg="$pkg" -v full="$GEN/R.txt" '
    BEGIN { while ((getline line < full) > 0) {
              n = split(line, f, " "); v = f[4]; for (i = 5; i <= n; i++) v = v " " f[i]
              val[f[2] " " f[3]] = v }
            print "package " pkg ";\npublic final class R {" }
    !(($2 " " $3) in val) { next }   # symbol the newer dependency no longer has
    { if ($2 != cls) { if (cls != "") print "  }"; cls = $2; print "  public static final class " cls " {" }
      print "    public static final " $1 " " $3 " = " val[$2 " " $3] ";" }
    END { if (cls != "") print "  }"; print "}" }' > "$out"
done
echo "android-prepare: ${#MAIN[@]} AARs, R classes for $((${#LIB_PKGS[@]} + 1)) packages, $GEN/resources.ap_"
