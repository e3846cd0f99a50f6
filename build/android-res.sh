#!/bin/bash
# Unpacks every AAR copied to target/aar by maven-dependency-plugin:
#  - classes.jar and libs/*.jar  -> target/classes (so javac and surefire see them)
#  - res/ dirs and package names -> one aapt (v1) run that writes R.java for the
#    app package and every library package, and the resource apk for Robolectric.
set -euo pipefail
BASEDIR="${1:-.}"
cd "$BASEDIR"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"

extract() { # zip dest [patterns...]
  local zip=$1 dest=$2; shift 2
  if command -v unzip >/dev/null; then
    unzip -qq -o "$zip" "$@" -d "$dest" 2>/dev/null || [ $? -eq 11 ]   # 11 = no matching entries
  else
    (mkdir -p "$dest" && cd "$dest" && jar xf "$OLDPWD/$zip")
  fi
}

RES_ARGS=()
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
PKGS=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$T/aar-x/$name"
  extract "$aar" "$d" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && extract "$jar" "$T/classes" -x 'module-info.class' 'META-INF/versions/*'
  done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    # aapt v1 compatibility: <id name=x/> -> <item type="id" name=x/>;
    # no format= on re-declared android: attrs (aapt v1: "already defined")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 wants ids referenced before (or without) a @+id to be created: "@id/x" -> "@+id/x"
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ] && [ -n "$(find "$d/assets" -type f -print -quit)" ]; then
    ASSETS+=(-A "$d/assets")          # aapt v1 accepts -A more than once
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vxF "$APP_PKG" | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/app-res.apk"
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) library res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra R packages -> $T/app-res.apk"
# target/aar is refilled by copy-dependencies on every build; drop it so a changed
# version never leaves a stale AAR behind
rm -rf "$T/aar"
