package favorites

import javax.inject.Inject

/**
 * The name MainUI gives the view model of [EditFavoriteBottomSheet]: that view model is [EditFavoriteViewModel]; this
 * holds only its [Factory], which is an [EditFavoriteViewModel.Factory] (MainUI hands it to the explore screen).
 */
class EditFavoriteBottomSheetViewModel private constructor() {
    class Factory @Inject constructor(repository: FavoriteRepository) : EditFavoriteViewModel.Factory(repository)
}
