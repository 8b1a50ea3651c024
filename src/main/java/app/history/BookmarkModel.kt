package app.history

/**
 * The user's bookmarks. The main activity only holds it (injected): bookmarks are kept and shown as favorites
 * (favorites.FavoriteRepository), so it has no members of its own yet.
 */
class BookmarkModel
