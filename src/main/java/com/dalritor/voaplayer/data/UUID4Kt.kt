package com.dalritor.voaplayer.data
