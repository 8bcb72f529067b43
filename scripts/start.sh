#!/usr/bin/env bash
# The program's start: the stand-in backend, then the app under Robolectric (its host) from the
# manifest's Application and the launcher MainActivity (src/test/java/.../start/AppStart.kt, which
# the test run leaves out). Prints the texts of the screens it reaches and saves screenshots in
# app/target/start/. Usage: bash scripts/start.sh [COUNTRY CITY]  (names to tap on the city choice)
set -e
cd "$(dirname "$0")/.."
if [ ! -f app/target/resources.ap_ ] || [ ! -f app/target/test-classes/ru/zalririx/sushiwok/start/AppStart.class ]; then
  bash scripts/test.sh -DskipTests
fi
port=${BACKEND_PORT:-8089}
exec mvn -B -q -pl app surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dbackend.test.port="$port" -Dstart.country="${1:-}" -Dstart.city="${2:-}"
