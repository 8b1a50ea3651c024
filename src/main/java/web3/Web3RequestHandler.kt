package web3

/** The queue of web3 permission requests waiting for the user (the main UI hands it to the wallet tab). */
typealias Web3RequestHandler = permission.PermissionRequestQueue
