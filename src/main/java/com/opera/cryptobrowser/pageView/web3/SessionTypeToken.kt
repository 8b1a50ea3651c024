/*
 * Subclasses TypeCapture with Web3SessionData fixed as its type argument.
 */
package com.opera.cryptobrowser.pageView.web3

import app.typeref.TypeCapture

class SessionTypeToken : TypeCapture<Web3SessionData>()
