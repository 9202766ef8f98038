#!/bin/bash
# The start: builds the app, starts the stand-in for the exchange's server (stubs/server) on a port
# (default 8080), then runs the program under Robolectric against it from the launcher (StartTest),
# which writes what the main screen and its five tabs show to target/start (a PNG and the texts of
# each), and stops the server.
set -e
cd "$(dirname "$0")/.."
PORT=${1:-8080}
mvn -B -q test-compile
mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath
java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" exchange.ExchangeServer "$PORT" > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
for _ in $(seq 100); do (echo > "/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break; sleep 0.2; done
mvn -B surefire:test -Dtest=StartTest -Dapp.server.url="http://127.0.0.1:$PORT"
echo "What the screens show: $(pwd)/target/start"
