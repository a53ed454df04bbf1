/*
 * Shows the shared playlist (Constants.playListItems) through PlayListAdapter, lets the user start
 * an item or open the now-playing screen, and in edit mode lets the user reorder, drag out or
 * delete items. The left header button toggles the static IS_EDIT_MODE flag and the list's drag
 * mode; the right button opens the now-playing screen and is enabled only while a current item is
 * playing or paused. updateList redraws the rows and that button; it runs after edits, on mode
 * changes and when HANDLER_UPDATE_ADAPTER reaches the static handler. Each change to the list is
 * saved through Utilities, asynchronously after a drag and synchronously after a delete.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvaren.caan.secrets.adapters.PlayListAdapter;
import com.norvaren.caan.secrets.common.Constants;
import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.DragDropListView.DragDropEnabledListView;
import com.norvaren.caan.secrets.common.uicomponents.DragDropListView.DragListener;
import com.norvaren.caan.secrets.common.uicomponents.DragDropListView.DropListener;
import com.norvaren.caan.secrets.common.uicomponents.DragDropListView.RemoveListener;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;
import com.norvaren.caan.secrets.common.uicomponents.PlaylistPodBGDrawable;
import com.norvaren.caan.secrets.model.BookInfo;
import com.norvaren.caan.secrets.model.PlayListItem;

public class PlaylistActivity extends Activity{
	public final static int HANDLER_UPDATE_ADAPTER = 1;
	/**
	 * Static, so it holds across instances; the edit button sets it and finish resets it to false.
	 */
	public static boolean IS_EDIT_MODE=false;
	/**
	 * Set at the end of onCreate and cleared in finish; other code posts HANDLER_UPDATE_ADAPTER to
	 * refresh the list.
	 */
	public static Handler handler = null;
	
	BookInfo info=null;
    EditText notes=null;
    ListView listView= null;
    Button btnLeft=null;
    Button btnRight=null;	
	
    String flurryLogPrefix="";
    
    @Override
	protected void onStart(){
		super.onStart(); 
		Utilities.startRecording(this);
	}
	
	@Override
	protected void onStop(){
		super.onStop(); 
		Utilities.endRecording(this);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.context = this.getApplicationContext();
        this.setContentView(R.layout.playlist);
        Utilities.recordPageView(this);
        if(Utilities.closeAppIfError(this)){
			return;
		}
        
        this.findViewById(R.id.header).setBackgroundResource(R.drawable.header_background_black);
        
        TextView textView = (TextView)this.findViewById(R.id.screentitle);
        textView.setText(R.string.tab_playlist);
        Utilities.setFont(textView);
        
        this.btnLeft= (Button)this.findViewById(R.id.header_button_left);
		Utilities.setFont(this.btnLeft);
        this.btnLeft.setText(R.string.header_edit);
        this.btnLeft.setVisibility(View.VISIBLE);
		// One listener class serves both header buttons: true makes it the edit toggle, false
		// opens the now-playing screen.
		this.btnLeft.setOnClickListener(new ButtonClickListener(true));
        
		this.btnRight= (Button)this.findViewById(R.id.header_button_right);
		Utilities.setFont(this.btnRight);
        this.btnRight.setText(R.string.header_playing);
        this.btnRight.setVisibility(View.VISIBLE);
		this.btnRight.setOnClickListener(new ButtonClickListener(false));
        
		this.findViewById(R.id.paperBGLayout).setBackgroundDrawable(new PaperBGDrawable(this));
		this.findViewById(R.id.playlistPodLayout).setBackgroundDrawable(new PlaylistPodBGDrawable(this));
		
		this.listView = (ListView)this.findViewById(R.id.listView);
		this.listView.setAdapter(new PlayListAdapter(this, Constants.playListItems));
		
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				PlayListItem item=Constants.playListItems.get(pos);
				// Items with an empty audio URL get an alert and are not played.
				if(item==null||item.detail.getAudioUrl().compareTo("")==0){
					Utilities.showAlert(Constants.context , "Sorry, can not play this audio item.");
					return;
				}
				
				// An item that is neither playing nor paused is started; any other item is already
				// the current track, so the now-playing screen opens instead.
				if(!item.isPlaying&&!item.isStoped)
				{
					Utilities.playAudioItem(PlaylistActivity.this, item, true);
				}else{
					PlaylistActivity.this.startActivity(new Intent(PlaylistActivity.this, PlayingNowActivity.class));
				}
			}
		});
		
        // Drag, drop and remove callbacks are wired only when the layout supplies the drag-enabled
        // list type.
        if(this.listView instanceof DragDropEnabledListView) {
        	 DragListListener dragListener =new DragListListener();
        	((DragDropEnabledListView) this.listView).setDropListener(dragListener);
            ((DragDropEnabledListView) this.listView).setRemoveListener(dragListener);
            ((DragDropEnabledListView) this.listView).setDragListener(dragListener);
        }
		 
		// Sets the right button's state once before the handler exists.
		this.updateList();
		
		
		handler = new Handler() {
			 public synchronized void handleMessage(Message msg) {
	            try {
	                switch (msg.what) {
	                    case HANDLER_UPDATE_ADAPTER:
	                    	
	                    	PlaylistActivity.this.updateList();
	                    	break;
	           
	                }
	            } catch ( Throwable e) {
	            }
	        }
		};
		
		 flurryLogPrefix="PlayList.";
		 Utilities.recordEvent(this, flurryLogPrefix+"Loaded");
    }
	
	
	private class DragListListener implements RemoveListener
	 , DragListener, DropListener{
		/**
		 * Colour for the dragged row's slot, replaced by the saved background in onStopDrag.
		 */
		int backgroundColor = 0x0E524D52;
		/**
		 * Saved in onStartDrag and restored in onStopDrag, so each drag must end with onStopDrag.
		 */
		Drawable defaultBackground;	
		public void onRemove(int which){
			((PlayListAdapter)PlaylistActivity.this.listView.getAdapter()).remove(which);
			PlaylistActivity.this.listView.invalidateViews();
		}
		 /**
		  * Moves the row through the adapter and redraws; saving waits until onStopDrag.
		  */
		 public void onDrop(int from, int to){
			((PlayListAdapter)PlaylistActivity.this.listView.getAdapter()).drop(from, to);
			PlaylistActivity.this.listView.invalidateViews();
		}
		// Drag methods
		 public void onStartDrag(View itemView){
			// The row stays in the layout but is hidden, along with its sort handle, while it is
			// dragged; onStopDrag shows both again.
			itemView.setVisibility(View.INVISIBLE);
			defaultBackground = itemView.getBackground();
			itemView.setBackgroundColor(backgroundColor);
			View iv = itemView.findViewById(R.id.btnSort);
			if(iv != null) iv.setVisibility(View.INVISIBLE);
		}
		 public void onDrag(int x, int y, ListView listView){
		}
		 public void onStopDrag(View itemView){		
			itemView.setVisibility(View.VISIBLE);
			itemView.setBackgroundDrawable(defaultBackground);
			View iv = itemView.findViewById(R.id.btnSort);
			if(iv != null) iv.setVisibility(View.VISIBLE);
			// Saves the new order each time a drag ends.
			Utilities.setPersistentPlaylistItemsAsync(itemView.getContext().getApplicationContext());
		}
	}
	public void onBtnDeleteClicked(View v){
		Utilities.recordEvent(this, flurryLogPrefix+"PlayListItem.Delete.Clicked");
		// The button's tag must hold the row position as an Integer; unboxing fails otherwise.
		int pos = (Integer)v.getTag();
		PlayListItem curItem=Constants.playListItemCurrent;
		boolean isReplyPlay=false;
		// Deleting the current item, playing or paused, clears it; playback moves on only if it
		// was playing.
		if(curItem!=null&&(curItem.isPlaying||curItem.isStoped)&&curItem.index==pos){//Remove Current Playing
			isReplyPlay=curItem.isPlaying;
			curItem=null;
			Constants.playListItemCurrent=null;
		}
		((PlayListAdapter)this.listView.getAdapter()).remove(pos);
		
		this.updateList();
		
		if(isReplyPlay){
			// The next item slides into the deleted slot; after deleting the last of 3, pos 2 is
			// not below the new size 2, so pos becomes 1, and an empty list gives -1 and a null
			// item.
			if(pos>=Constants.playListItems.size()){
				pos = Constants.playListItems.size()-1;
			}
			
			if(pos>=0&&pos<Constants.playListItems.size()){
				curItem =Constants.playListItems.get(pos);
			}else{
				curItem=null;
			}
			
			Utilities.playAudioItemInline(this, curItem, true);
		}
		// Saves the shorter list straight away.
		Utilities.setPersistentPlaylistItems(v.getContext().getApplicationContext());
	}	
	private class ButtonClickListener implements View.OnClickListener {
		private boolean isEdit;
		public ButtonClickListener(boolean isEdit){
			this.isEdit=isEdit;
		}
		@Override
		public void onClick(View v) {
			Button btn=(Button)v;
			if(this.isEdit){
				// The mode is read from the button label: a label equal to the done string means
				// edit mode is on and is being turned off.
				if(btn.getText().toString().equals(PlaylistActivity.this.getString(R.string.header_done))){
					Utilities.recordEvent(v.getContext(), flurryLogPrefix+PlaylistActivity.this.getString(R.string.header_done)+".Clicked");
					PlaylistActivity.IS_EDIT_MODE = false;
					btn.setText(R.string.header_edit);
				}else{
					Utilities.recordEvent(v.getContext(), flurryLogPrefix+PlaylistActivity.this.getString(R.string.header_edit)+".Clicked");
					PlaylistActivity.IS_EDIT_MODE = true;
					btn.setText(R.string.header_done);
				}
				if(PlaylistActivity.this.listView instanceof DragDropEnabledListView) {
					((DragDropEnabledListView) PlaylistActivity.this.listView).setCanEnterDragMode(PlaylistActivity.IS_EDIT_MODE);
				}
				// Redraws the rows so they match the new mode.
				PlaylistActivity.this.updateList();
			}else{
				PlaylistActivity.this.startActivity(new Intent(PlaylistActivity.this, PlayingNowActivity.class));
			}
		}
		
	}
	private void updateList(){		
		((PlayListAdapter)PlaylistActivity.this.listView.getAdapter()).notifyDataSetChanged();
		// The now-playing button works only while a current item is playing or paused.
		if(Constants.playListItemCurrent!=null&&(Constants.playListItemCurrent.isPlaying||Constants.playListItemCurrent.isStoped)){
            this.btnRight.setEnabled(true);
        }else{
        	this.btnRight.setEnabled(false);
        }
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The same menu as the now-playing screen, with only help left visible.
		getMenuInflater().inflate(R.menu.menu_share_playlist, menu);		
		menu.findItem(R.id.menuItemShare).setVisible(false);
		menu.findItem(R.id.menuItemPlayList).setVisible(false);
		return true;
	}
	
	@Override
	public boolean  onOptionsItemSelected(MenuItem item){
		if(item.getItemId()==R.id.menuItemHelp){
			Utilities.menuHelpClicked(this, this.flurryLogPrefix);
			return true;
		}
		return false;
	}	
	   	
	@Override
	public void finish() {
		super.finish();
		// Clears the static state so a later instance starts outside edit mode and senders stop
		// reaching this one.
		handler=null;
		IS_EDIT_MODE=false;
	}
}
