package catalog

import dapps.Category

/** The category of the dapps the user pinned (added to the speed dials); the explore screen hides its tabs for it. */
class PinnedDappCategory : Category("pinned")
