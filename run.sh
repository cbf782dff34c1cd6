#!/usr/bin/env bash
# Starts the terminal stand-in (brand: $1, default TT), then the LaunchPad, from target/run.
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package
CP="$PWD/target/classes:$(cat target/cp.txt)"
java -cp "$CP" terminalstandin.TerminalStandIn --brand "${1:-TT}" &
STANDIN=$!
trap 'kill $STANDIN' EXIT
cd target/run
java -cp ".:$CP" com.weldazo.startup.service.StartupManager
