#!/usr/bin/env bash
# Installs what the build needs beyond Java and Maven: Debian's aapt (v1) and the API 29 framework resources.
set -euo pipefail
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
