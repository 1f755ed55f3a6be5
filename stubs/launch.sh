#!/usr/bin/env bash
# Starts the mod in the stand-in game through the launcher (the game folder is run/); builds first
# if needed. Pass --datagen to run the data generation entrypoint instead.
set -euo pipefail
cd "$(dirname "$0")/.."
export JAVA_HOME="${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -1)}"
if [ ! -f target/classpath.txt ]; then
    mvn -q -f stubs/pom.xml install && mvn -q package -DskipTests
fi
mkdir -p run && cd run
exec "$JAVA_HOME/bin/java" -javaagent:../stubs/target/gene-mutation-stubs-1.0.0.jar \
    -cp ../target/classes:"$(cat ../target/classpath.txt)" net.fabricmc.loader.launch.Launcher "$@"
