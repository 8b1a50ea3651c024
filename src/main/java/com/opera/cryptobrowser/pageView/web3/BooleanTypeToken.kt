/*
 * Subclasses TypeCapture with Boolean fixed as its type argument.
 */
package com.opera.cryptobrowser.pageView.web3

import app.typeref.TypeCapture

class BooleanTypeToken : TypeCapture<Boolean>()
