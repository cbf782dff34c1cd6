#!/usr/bin/env bash
# Starts the terminal stand-in (brand: $1, default TT), the update server and TCP accelerator
# stand-ins, then the LaunchPad, from target/run, with the host programs' stand-ins first on PATH.
set -e
cd "$(dirname "$0")"
# the host programs the LaunchPad runs (open, kfmclient) come from their stand-ins
export PATH="$PWD/stubs/bin:$PATH"
mvn -q -DskipTests package
CP="$PWD/target/classes:$(cat target/cp.txt)"
java -cp "$CP" terminalstandin.TerminalStandIn --brand "${1:-TT}" &
STANDINS=$!
java -cp "$CP" updateserverstandin.UpdateServerStandIn --port 5457 --folder "$PWD/stubs/updateserver" &
STANDINS="$STANDINS $!"
java -cp "$CP" tcppepstandin.TCPPEPStandIn --port 5456 &
STANDINS="$STANDINS $!"
trap 'kill $STANDINS' EXIT
cd target/run
java -cp ".:$CP" com.weldazo.startup.service.StartupManager
