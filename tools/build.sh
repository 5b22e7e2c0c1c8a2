#!/usr/bin/env bash
# Installs the Debian packages the Android resource step needs (only if missing), then builds
# and tests with Maven. Extra arguments go to mvn (e.g. tools/build.sh -Dtest=StartAppTest).
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
[ -x /usr/lib/android-sdk/build-tools/debian/aapt2 ] || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi
exec mvn -B test "$@"
