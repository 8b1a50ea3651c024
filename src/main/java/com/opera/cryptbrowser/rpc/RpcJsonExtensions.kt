package com.opera.cryptbrowser.rpc

import com.google.gson.JsonElement

/** This value as a JSON tree, written by the RPC [RpcJson] parser. */
fun Any?.toJsonTree(): JsonElement = RpcJson.toJsonTree(this)

/** This value as JSON, encoded once more as a JSON string (for passing into a JavaScript call). */
fun Any?.toDoubleEncodedJson(): String = RpcJson.toDoubleEncodedJson(this)
