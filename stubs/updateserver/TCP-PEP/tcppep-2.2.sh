#!/bin/sh
# TCP accelerator installer (update server stand-in data): records that it ran
echo "installed $(basename "$0")" >> installer-ran.txt
