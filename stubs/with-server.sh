#!/usr/bin/env bash
# Runs the command it is given (the tests, or the start) while the data server stand-in,
# stubs/DataServer.java, serves stubs/apps.json on 127.0.0.1:443, then stops the server.
set -e
cd "$(dirname "$0")/.."
mkdir -p target
[ -f target/data-host.p12 ] || keytool -genkeypair -keystore target/data-host.p12 -storepass changeit -alias data-host \
  -keyalg RSA -validity 3650 -dname CN=data-host.example -ext SAN=dns:data-host.example
java stubs/DataServer.java target/data-host.p12 changeit stubs/apps.json &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; do
  kill -0 $server
  sleep 0.5
done
"$@"
