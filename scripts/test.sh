#!/usr/bin/env bash
# Builds everything and runs the tests. Installs what a new machine lacks first.
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v python3 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res python3
fi
mvn -B install "$@"
