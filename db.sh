#!/usr/bin/env bash
# Installs PostgreSQL from Debian's packages when it is missing, starts it, and creates the role and
# database that src/main/resources/hibernate.cfg.xml names. Safe to run again.
set -eu
if ! dpkg -s postgresql >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
service postgresql start
su postgres -c "psql -q -v ON_ERROR_STOP=1 -v name=backend" <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'name', :'name')
WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'name') \gexec
SELECT format('CREATE DATABASE %I OWNER %I', :'name', :'name')
WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'name') \gexec
SQL
