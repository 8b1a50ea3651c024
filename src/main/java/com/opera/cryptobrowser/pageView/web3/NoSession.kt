package com.opera.cryptobrowser.pageView.web3

/**
 * The outcome of a web3 call for which no session could be made (the page is told so). The Kotlin form of the
 * decompiled DefaultWeb3Controller (a Java class cannot implement the sealed [Web3Controller.Web3Outcome]).
 */
object NoSession : Web3Controller.Web3Outcome
