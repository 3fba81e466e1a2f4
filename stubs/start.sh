#!/usr/bin/env bash
# Starts W-LAB on this machine with its stand-ins:
# - the directory: UnboundID's in-memory directory server on localhost, loaded from stubs/directory.ldif;
# - the data: stubs/data (a course, a lab, its stage on BASE-XP, student1 and student2) laid into
#   an empty data folder, since no page creates VM records;
# - the hypervisor: org.talmetor.wlab.virtualisation.InMemoryImpl (stubs/java), built with the program.
# Then runs the web application with `mvn jetty:run` on http://localhost:8080/wlab.html
# Settings: WLAB_DATA (data folder, default target/wlab-data), WLAB_LDAP_PORT (default 10389).
set -euo pipefail
cd "$(dirname "$0")/.."
DATA="${WLAB_DATA:-$PWD/target/wlab-data}"
PORT="${WLAB_LDAP_PORT:-10389}"

if [ -z "$(ls -A "$DATA" 2>/dev/null)" ]; then
	mkdir -p "$DATA"
	cp -r stubs/data/. "$DATA"
fi

mvn -B -q dependency:copy-dependencies -DincludeArtifactIds=unboundid-ldapsdk -DoutputDirectory=target/stubs
java -cp "target/stubs/*" com.unboundid.ldap.listener.InMemoryDirectoryServerTool \
	--baseDN dc=wlab,dc=example --port "$PORT" \
	--ldifFile stubs/directory.ldif &
DIRECTORY=$!
trap 'kill $DIRECTORY' EXIT

mvn -B -Dwlab.dataFolder="$DATA" -Dwlab.directoryUrl="ldap://localhost:$PORT" jetty:run
