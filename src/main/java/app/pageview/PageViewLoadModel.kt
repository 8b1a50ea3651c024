package app.pageview

/** The name that the page's clients use for the [LoadModel] of a page. */
typealias PageViewLoadModel = LoadModel
