#!/usr/bin/env bash
# The host launcher's one command: builds the app (Maven + aapt), then runs host.Launcher under
# Robolectric with the backend stand-in; it reads the user's commands on standard input.
# Usage: bash stubs/host/launch.sh   (the app starts at the manifest's launcher screen)
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile=target/host.classpath </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/host.classpath)" host.Launcher
