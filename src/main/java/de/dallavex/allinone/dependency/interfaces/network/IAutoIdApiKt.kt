package de.dallavex.allinone.dependency.interfaces.network
