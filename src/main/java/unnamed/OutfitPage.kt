/*
 * The outfit page: the stored outfits, newest first, each on its outfit card (ContentLambda kind
 * 2). A card, or its menu's try-on item, opens the outfit in the editor; the menu also saves its
 * image, shares it (the share sheet once the view model has its uri) and deletes it.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.toModel
import kotlinx.coroutines.flow.map

@Composable
fun OutfitPage(context: Context) {
    val viewModel = remember { (context.applicationContext as TelreVelApp).scope.get<OutfitViewModel>() }
    val outfits = remember { viewModel.repository.outfitDao.observeAll().map { list -> list.map { it.toModel() } } }.collectAsState(emptyList()).value
    val shared = viewModel.state.collectAsState().value
    LaunchedEffect(shared) {
        if (shared is OutfitUriReady) {
            ContextUriAction(26, context, shared.uri).invoke()
            viewModel.state.value = OutfitIdle
        }
    }
    val open: ok2 = { outfit -> (outfit as Outfit).let { context.startActivity(ImageFileUtilsEditor.createEditorIntent(context, it.portrait.id, null, it.id)) } }
    val save: ok2 = { viewModel.saveOutfit(it as Outfit) }
    val share: ok2 = { viewModel.shareOutfit(it as Outfit) }
    val delete: ok2 = { viewModel.deleteOutfit(it as Outfit) }
    Column {
        for (outfit in outfits) {
            Column(Modifier.clickable { open(outfit) }) {
                ContentLambda(outfit, open, save, share, delete, 2).invoke(ColumnScopeInstance, currentComposer, 0)
            }
        }
    }
}
