package permission

/** The queue of web3 permission requests (connect, sign, switch chain, add token) waiting for the user. */
typealias Web3RequestHandler = PermissionRequestQueue
