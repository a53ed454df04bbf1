/*
 * Builds one screen in onCreate: it sets the layout, paints the paper and header backgrounds,
 * fills a title and two HTML-formatted descriptions, then sets up 19 year buttons, each owning a
 * collapsible panel of HTML text. All panels start GONE, and the click listeners act together as
 * one accordion: the tapped year's panel flips between VISIBLE and GONE while the other 18 panels
 * are forced to GONE. When a panel opens, its button gets btn_year_down_selector and every other
 * button gets btn_year_selector, so the pressed-looking button follows the open panel. The
 * listeners share no fields; they reach the same views through captured final button locals and
 * fresh findViewById lookups by id.
 */
package com.norvaren.caan.secrets;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvaren.caan.secrets.common.Utilities;
import com.norvaren.caan.secrets.common.uicomponents.PaperBGDrawable;

/**
 * Activity with no fields of its own: all accordion state lives in the view hierarchy, where each
 * panel's visibility and each button's background together record which year, if any, is open.
 */
public class BookJamesBackgroundActivity extends Activity{
	/**
	 * Does all of the screen's work in one pass: layout and backgrounds, the fixed texts, then
	 * per-year setup in the order 2013 down to 1985, the same order every listener uses. The code
	 * reads nothing from savedInstanceState and sets every panel to GONE here, so each creation of
	 * the activity begins with all years closed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass onCreate to run; it goes first so the activity is
		// initialised before the layout is attached.
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, because before this call the
		// activity has no view hierarchy and every lookup returns null, making the first method
		// call on a result throw.
		setContentView(R.layout.book_james_background_detail);
		// The paperBGLayout view's background is replaced with a PaperBGDrawable built from this
		// activity; setBackgroundDrawable takes the Drawable object itself, unlike the resource-id
		// call used for the header next.
		findViewById(R.id.paperBGLayout)
				.setBackgroundDrawable(new PaperBGDrawable(this));
		// The header takes its background from a drawable resource id, set once here; the year
		// buttons instead have their backgrounds swapped each time a click opens a panel.
		findViewById(R.id.header).setBackgroundResource(
				R.drawable.header_background);

		// Each cast like this one assumes the layout declares the id on a TextView: a missing id
		// gives null and the following setText throws NullPointerException, and a view of another
		// type throws ClassCastException at the cast, so layout ids and code must stay in step.
		TextView txtScreenTitle = (TextView) findViewById(R.id.screentitle);
		txtScreenTitle.setText(R.string.menu_item_james_background);
		// The title is styled through the shared Utilities.setFont helper after its text is set,
		// while the year buttons below get the georgia Typeface loaded directly from assets.
		Utilities.setFont(txtScreenTitle); 
		
		TextView txtSpeakingShortDescription = (TextView) findViewById(R.id.descriptionShortPublicSpeaking);
		// getString returns a plain String without spans, so the only formatting this text gets is
		// whatever markup Html.fromHtml parses out of it on the next line.
		String txtShort = getResources().getString(R.string.about_james_background_info);
		// Html.fromHtml turns the markup into a styled Spanned for display; every description on
		// this screen, including the 19 year texts, goes through the same getString-then-fromHtml
		// pair.
		txtSpeakingShortDescription.setText(Html.fromHtml(txtShort));
		
		TextView txtSpeakingDescription1 = (TextView) findViewById(R.id.txtSpeakingDescription1);
		String txtLong = getResources().getString(R.string.about_james_background_description);
		// The longer description gets the same conversion; both descriptions sit outside the year
		// panels, so no listener ever hides them.
		txtSpeakingDescription1.setText(Html.fromHtml(txtLong));
		
		LinearLayout bookChapterListHolder = (LinearLayout) findViewById(R.id.bookChapters);
		//2013
		final Button btn2013 = (Button) findViewById(R.id.btn2013);
		// All 19 year buttons are looked up here, before any listener exists, because every
		// listener refers to every button; they are final so the anonymous listener classes can
		// capture them, and moving a lookup below a listener that uses it would stop the file
		// compiling. Adding a year means a new button and panel plus a hide line and a reset line
		// in every existing listener.
		final Button btn2012 = (Button) findViewById(R.id.btn2012);
		final Button btn2011 = (Button) findViewById(R.id.btn2011);
		final Button btn2010 = (Button) findViewById(R.id.btn2010);
		final Button btn2009 = (Button) findViewById(R.id.btn2009);
		final Button btn2008 = (Button) findViewById(R.id.btn2008);
		final Button btn2007 = (Button) findViewById(R.id.btn2007);
		final Button btn2006 = (Button) findViewById(R.id.btn2006);
		final Button btn2005 = (Button) findViewById(R.id.btn2005);
		final Button btn2004 = (Button) findViewById(R.id.btn2004);
		final Button btn2003 = (Button) findViewById(R.id.btn2003);
		final Button btn2002 = (Button) findViewById(R.id.btn2002);
		final Button btn2001 = (Button) findViewById(R.id.btn2001);
		final Button btn1999 = (Button) findViewById(R.id.btn1999);
		final Button btn1997 = (Button) findViewById(R.id.btn1997);
		final Button btn1996 = (Button) findViewById(R.id.btn1996);
		final Button btn1994 = (Button) findViewById(R.id.btn1994);
		final Button btn1993 = (Button) findViewById(R.id.btn1993);
		// btn1985 ends the list; the order 2013 to 1985, with years lacking a button simply
		// absent, is the order the listeners follow for hiding panels and resetting backgrounds.
		final Button btn1985 = (Button) findViewById(R.id.btn1985);
		// Keeps a final reference to the 2013 panel for the initial hide, although the 2013
		// listener looks the panel up again by id on each click.
		final View panel2013 = findViewById(R.id.panel2013);
		// GONE rather than INVISIBLE removes the panel from layout, so a closed year leaves no
		// blank gap; every listener treats any state other than VISIBLE as closed, so 2013 starts
		// closed.
		panel2013.setVisibility(View.GONE);
		// The button label comes from a per-year title string, kept separate from the panel body
		// string read below.
		btn2013.setText(R.string.about_james_background_title_2013);
		// The Typeface is created once from the font/georgia.ttf asset and the same object is
		// handed to all 19 buttons; this is the only createFromAsset call in the file.
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/georgia.ttf");
		btn2013.setTypeface(tf);
		// The 2013 body text is filled now while its panel is GONE, so opening the year later only
		// changes visibility and never reloads or reparses text.
		TextView txtSpeakingDescription2013 = (TextView) findViewById(R.id.txtSpeakingDescription2013);
		String txtLong2013 = getResources().getString(R.string.about_james_background_2013);
		txtSpeakingDescription2013.setText(Html.fromHtml(txtLong2013));
		// Each year button toggles its own panel and collapses all the other panels.
		btn2013.setOnClickListener(new View.OnClickListener() {
			  // Unlike the other 18 listeners, this one toggles its own panel first and hides the
			  // rest afterwards, since 2013 is first in the order and has no earlier panels.
			  // Tapping 2013 while 2009 is open: panel2013 is GONE so it opens, btn2013 gets the
			  // down background, btn2009 and the others get btn_year_selector, and the trailing
			  // block sets panel2009 GONE.
			  public void onClick(View v) {
				  // This local shadows the final panel2013 of onCreate for the rest of the method;
				  // both come from the same id, so they refer to the same panel.
				  View panel2013 = findViewById(R.id.panel2013);
					 // Only the tapped year's own panel decides the branch; because the code only
					 // ever sets GONE or VISIBLE, a GONE panel opens and a VISIBLE one closes.
					 if(panel2013.getVisibility() != View.VISIBLE){
						 panel2013.setVisibility(View.VISIBLE);
					  // btn_year_down_selector marks the single open year; the 18 calls that
					  // follow reset every other button, so whichever year was open before loses
					  // its pressed look.
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  // btn2012 through btn1985 here are the captured finals from onCreate, and a
					  // separate getDrawable call is made for each button rather than one Drawable
					  // being shared among them.
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  // After this line btn2013 is the only button the code has given the down
					  // background, matching the one panel left VISIBLE once the trailing block
					  // runs.
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch: the panel was VISIBLE, so it becomes GONE and, after the
					 // trailing block, no year is open at all.
					 panel2013.setVisibility(View.GONE);
					  // Only btn2013 is reset here; the other buttons already carry
					  // btn_year_selector, because panel2013 can only be VISIBLE if this
					  // listener's opening branch ran last and reset all of them.
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // The remaining 18 panels are hidden on both branches; doing it after the toggle
				 // is harmless because the toggle only read panel2013's own state.
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 // panel1985 is the last of the 18, so when this click returns at most one panel,
				 // 2013's, can be VISIBLE.
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2012
		final View panel2012 = findViewById(R.id.panel2012);
		// panel2012 starts GONE like every year panel, so the first tap on btn2012 always takes
		// the opening branch.
		panel2012.setVisibility(View.GONE);
		// Label from its own title string, drawn with the shared georgia Typeface; the button's
		// background is whatever the layout gives it until the first click that opens a panel
		// swaps it.
		btn2012.setText(R.string.about_james_background_title_2012);
		btn2012.setTypeface(tf);
		TextView txtSpeakingDescription2012 = (TextView) findViewById(R.id.txtSpeakingDescription2012);
		String txtLong2012 = getResources().getString(R.string.about_james_background_2012);
		// The 2012 body is rendered from markup once here and stays in its TextView while the
		// panel is hidden.
		txtSpeakingDescription2012.setText(Html.fromHtml(txtLong2012));
		btn2012.setOnClickListener(new View.OnClickListener() {
			  // 2012 is second in the order, so this listener hides one earlier panel, 2013,
			  // before its toggle and the 17 later panels after it. Tapping btn2012 while 2013 is
			  // open: panel2013 goes GONE first, panel2012 is GONE so it opens, and btn2013 is
			  // reset to btn_year_selector by the list below.
			  public void onClick(View v) {
				 // Hiding the earlier panel before the test cannot change the branch taken,
				 // because the test reads only panel2012.
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 // Reading panel2012 fresh by id each click means the branch follows the panel's
				 // real current visibility, whichever listener changed it last.
				 if(panel2012.getVisibility() != View.VISIBLE){
					 panel2012.setVisibility(View.VISIBLE);
					  // btn2012 is the captured final here; in this list 2013 takes the slot right
					  // after the down line, and the order is irrelevant because each call touches
					  // a different button.
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // A second tap on btn2012 with its panel open lands here and, with 2013
					 // already hidden above, leaves every panel GONE.
					 panel2012.setVisibility(View.GONE);
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // The 17 panels after 2012 are hidden on both branches, completing the rule that
				 // only the tapped year may remain open.
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2011
		final View panel2011 = findViewById(R.id.panel2011);
		// panel2011 starts GONE, so it is closed until btn2011's listener opens it.
		panel2011.setVisibility(View.GONE);
		btn2011.setText(R.string.about_james_background_title_2011);
		btn2011.setTypeface(tf);
		TextView txtSpeakingDescription2011 = (TextView) findViewById(R.id.txtSpeakingDescription2011);
		String txtLong2011 = getResources().getString(R.string.about_james_background_2011);
		// The 2011 text is set once at creation and reused every time the panel is reopened.
		txtSpeakingDescription2011.setText(Html.fromHtml(txtLong2011));
		btn2011.setOnClickListener(new View.OnClickListener() {
			  // Hides 2013 and 2012 before toggling and the 16 later panels after; like the two
			  // listeners above it, this one uses the captured final btn2011 and does not look its
			  // own button up again.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 // Each earlier panel is hidden unconditionally, so a panel that is already GONE
				 // just stays GONE.
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 // With 2010 open, tapping 2011 finds panel2011 GONE, opens it, gives btn2011 the
				 // down background and resets btn2010; panel2010 itself is hidden by the trailing
				 // block.
				 if(panel2011.getVisibility() != View.VISIBLE){
					 panel2011.setVisibility(View.VISIBLE);
					  // Down background for 2011; its 18 resets follow, with 2013 placed in the
					  // slot where 2011 would sit in the full order.
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2011: panel hidden, and below only btn2011 is reset
					 // since the others are already normal.
					 panel2011.setVisibility(View.GONE);
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the 16 panels after 2011 whichever branch ran.
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2010
		final View panel2010 = findViewById(R.id.panel2010);
		// panel2010 starts GONE; its button's first tap therefore opens it.
		panel2010.setVisibility(View.GONE);
		btn2010.setText(R.string.about_james_background_title_2010);
		btn2010.setTypeface(tf);
		TextView txtSpeakingDescription2010 = (TextView) findViewById(R.id.txtSpeakingDescription2010);
		String txtLong2010 = getResources().getString(R.string.about_james_background_2010);
		// The 2010 body text is rendered from markup here, while the panel is still hidden.
		txtSpeakingDescription2010.setText(Html.fromHtml(txtLong2010));
		btn2010.setOnClickListener(new View.OnClickListener() {
			  // 2010 is fourth in the order: three earlier panels are hidden before the toggle and
			  // 15 later ones after. From this listener down to 1985, each listener also fetches
			  // its own button by id inside onClick.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 // This local Button shadows the captured final btn2010 for the rest of onClick;
				 // it comes from the same id, so both name the same button, while the other 18
				 // resets still go through captured finals.
				 Button btn2010 = (Button) findViewById(R.id.btn2010);
				 View panel2010 = findViewById(R.id.panel2010);
				 // Tapping 2010 twice in a row: the first click sees GONE, opens panel2010 and
				 // presses btn2010; the second sees VISIBLE, closes it and restores
				 // btn_year_selector.
				 if(panel2010.getVisibility() != View.VISIBLE){
					 panel2010.setVisibility(View.VISIBLE);
					  // The down background goes on the freshly fetched btn2010; the list then
					  // resets 2012, 2011, 2013 and the rest, 18 buttons in all.
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2010; no other button needs touching because any earlier
					 // open year was reset when 2010 opened.
					 panel2010.setVisibility(View.GONE);
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the 15 panels after 2010 on both branches.
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2009
		final View panel2009 = findViewById(R.id.panel2009);
		// panel2009 starts GONE like the rest.
		panel2009.setVisibility(View.GONE);
		btn2009.setText(R.string.about_james_background_title_2009);
		btn2009.setTypeface(tf);
		TextView txtSpeakingDescription2009 = (TextView) findViewById(R.id.txtSpeakingDescription2009);
		String txtLong2009 = getResources().getString(R.string.about_james_background_2009);
		// The 2009 text is filled once here from its string resource.
		txtSpeakingDescription2009.setText(Html.fromHtml(txtLong2009));
		btn2009.setOnClickListener(new View.OnClickListener() {
			  // 2009 is fifth: four panels (2013 to 2010) are hidden before the toggle and 14
			  // (2008 to 1985) after. Tapping 2009 while 2011 is open: panel2011 goes GONE in the
			  // first block, panel2009 opens, and btn2011 gets btn_year_selector from the reset
			  // list.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 // Shadows the captured btn2009 with a lookup of the same id; only this listener's
				 // own button is re-fetched.
				 Button btn2009 = (Button) findViewById(R.id.btn2009);
				 View panel2009 = findViewById(R.id.panel2009);
				 // The test runs after the four earlier panels are hidden, but those writes never
				 // touch panel2009, so the branch depends only on whether 2009 was already open.
				 if(panel2009.getVisibility() != View.VISIBLE){
					 panel2009.setVisibility(View.VISIBLE);
					  // From here 2009 is shown as pressed; the next 18 lines return every other
					  // year's button, including 2013, to btn_year_selector.
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch: 2009 was open, so it is hidden and its button returns to
					 // the normal background.
					 panel2009.setVisibility(View.GONE);
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the 14 panels after 2009 whichever branch ran.
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2008
		final View panel2008 = findViewById(R.id.panel2008);
		// panel2008 starts GONE.
		panel2008.setVisibility(View.GONE);
		btn2008.setText(R.string.about_james_background_title_2008);
		btn2008.setTypeface(tf);
		TextView txtSpeakingDescription2008 = (TextView) findViewById(R.id.txtSpeakingDescription2008);
		String txtLong2008 = getResources().getString(R.string.about_james_background_2008);
		// The 2008 body is rendered from markup once at creation.
		txtSpeakingDescription2008.setText(Html.fromHtml(txtLong2008));
		btn2008.setOnClickListener(new View.OnClickListener() {
			  // 2008 is sixth: five panels hidden before the toggle, 13 after. Every listener
			  // hides exactly the 18 panels other than its own, so the split point changes which
			  // panels are hidden before the test but never the final state.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 // Local btn2008 shadows the captured final of the same name, both from
				 // R.id.btn2008.
				 Button btn2008 = (Button) findViewById(R.id.btn2008);
				 View panel2008 = findViewById(R.id.panel2008);
				 // Example: with nothing open, a tap on 2008 opens panel2008; a tap on 2007 right
				 // after opens panel2007, and 2007's listener hides panel2008 before its own test.
				 if(panel2008.getVisibility() != View.VISIBLE){
					 panel2008.setVisibility(View.VISIBLE);
					  // Marks 2008 pressed; 2013 is reset in the fifth slot of the list that
					  // follows.
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2008, reached only when its panel is VISIBLE at the time
					 // of the tap.
					 panel2008.setVisibility(View.GONE);
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the 13 panels after 2008 on both branches.
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2007
		final View panel2007 = findViewById(R.id.panel2007);
		// panel2007 starts GONE.
		panel2007.setVisibility(View.GONE);
		btn2007.setText(R.string.about_james_background_title_2007);
		btn2007.setTypeface(tf);
		TextView txtSpeakingDescription2007 = (TextView) findViewById(R.id.txtSpeakingDescription2007);
		String txtLong2007 = getResources().getString(R.string.about_james_background_2007);
		// 2007 body text set once, rendered from markup.
		txtSpeakingDescription2007.setText(Html.fromHtml(txtLong2007));
		btn2007.setOnClickListener(new View.OnClickListener() {
			  // 2007 is seventh: six panels hidden before the toggle, 12 after. The closing branch
			  // changes only this year's panel and button, so a second tap restores the screen to
			  // all years closed.
			  public void onClick(View v) {
				 // The first six hides cover 2013 through 2008, each re-fetched by id rather than
				 // taken from the onCreate locals.
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 // Shadows the captured btn2007 with the same id; every other button referenced
				 // below is a captured final.
				 Button btn2007 = (Button) findViewById(R.id.btn2007);
				 View panel2007 = findViewById(R.id.panel2007);
				 // Tapping 2007 while 2005 is open: panel2007 is GONE so it opens; btn2005 is
				 // reset in the list; panel2005 is hidden in the trailing block.
				 if(panel2007.getVisibility() != View.VISIBLE){
					 panel2007.setVisibility(View.VISIBLE);
					  // Pressed background for 2007; 18 resets follow.
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2007.
					 panel2007.setVisibility(View.GONE);
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the 12 panels after 2007 on both branches.
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2006
		final View panel2006 = findViewById(R.id.panel2006);
		// panel2006 starts GONE.
		panel2006.setVisibility(View.GONE);
		btn2006.setText(R.string.about_james_background_title_2006);
		btn2006.setTypeface(tf);
		TextView txtSpeakingDescription2006 = (TextView) findViewById(R.id.txtSpeakingDescription2006);
		String txtLong2006 = getResources().getString(R.string.about_james_background_2006);
		// 2006 body text rendered once here.
		txtSpeakingDescription2006.setText(Html.fromHtml(txtLong2006));
		btn2006.setOnClickListener(new View.OnClickListener() {
			  // 2006 is eighth: seven panels hidden before the toggle, 11 after.
			  public void onClick(View v) {
				 // The seven earlier hides run whether or not 2006 is about to open or close, so
				 // even a closing tap leaves those panels GONE.
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 // Same-id lookup that shadows the captured btn2006.
				 Button btn2006 = (Button) findViewById(R.id.btn2006);
				 View panel2006 = findViewById(R.id.panel2006);
				 // Example: tapping 2006 opens it from GONE; tapping 2013 next makes 2013's
				 // listener reset btn2006 and, in its trailing block, hide panel2006.
				 if(panel2006.getVisibility() != View.VISIBLE){
					 panel2006.setVisibility(View.VISIBLE);
					  // Marks 2006 pressed; 2013 is reset in the seventh slot of the 18-button
					  // list.
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2006.
					 panel2006.setVisibility(View.GONE);
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the 11 panels after 2006 on both branches.
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2005
		final View panel2005 = findViewById(R.id.panel2005);
		// panel2005 starts GONE.
		panel2005.setVisibility(View.GONE);
		btn2005.setText(R.string.about_james_background_title_2005);
		btn2005.setTypeface(tf);
		TextView txtSpeakingDescription2005 = (TextView) findViewById(R.id.txtSpeakingDescription2005);
		String txtLong2005 = getResources().getString(R.string.about_james_background_2005);
		// 2005 body text rendered once here.
		txtSpeakingDescription2005.setText(Html.fromHtml(txtLong2005));
		btn2005.setOnClickListener(new View.OnClickListener() {
			  // 2005 is ninth: eight panels hidden before the toggle and ten after, 18 in all.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 // Local btn2005 shadows the captured final; both come from R.id.btn2005.
				 Button btn2005 = (Button) findViewById(R.id.btn2005);
				 View panel2005 = findViewById(R.id.panel2005);
				 // Tapping 2005 while 2004 is open: panel2005 is GONE so it opens, btn2004 is
				 // reset below, and panel2004 is hidden by the trailing block.
				 if(panel2005.getVisibility() != View.VISIBLE){
					 panel2005.setVisibility(View.VISIBLE);
					  // Down background on 2005, followed by 18 resets with 2013 in the eighth
					  // slot.
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2005.
					 panel2005.setVisibility(View.GONE);
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the ten panels after 2005 on both branches.
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2004
		final View panel2004 = findViewById(R.id.panel2004);
		// panel2004 starts GONE.
		panel2004.setVisibility(View.GONE);
		btn2004.setText(R.string.about_james_background_title_2004);
		btn2004.setTypeface(tf);
		TextView txtSpeakingDescription2004 = (TextView) findViewById(R.id.txtSpeakingDescription2004);
		String txtLong2004 = getResources().getString(R.string.about_james_background_2004);
		// 2004 body text rendered once here.
		txtSpeakingDescription2004.setText(Html.fromHtml(txtLong2004));
		btn2004.setOnClickListener(new View.OnClickListener() {
			  // 2004 is tenth, the midpoint: nine panels hidden before the toggle and nine after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 // Same-id lookup shadowing the captured btn2004.
				 Button btn2004 = (Button) findViewById(R.id.btn2004);
				 View panel2004 = findViewById(R.id.panel2004);
				 // As in every listener, a panel that is VISIBLE closes and any other state opens,
				 // so a tap on 2004 always flips only 2004.
				 if(panel2004.getVisibility() != View.VISIBLE){
					 panel2004.setVisibility(View.VISIBLE);
					  // 2004 pressed; 18 resets follow with 2013 in the ninth slot.
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2004.
					 panel2004.setVisibility(View.GONE);
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the nine panels after 2004 on both branches.
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2003
		final View panel2003 = findViewById(R.id.panel2003);
		// panel2003 starts GONE.
		panel2003.setVisibility(View.GONE);
		btn2003.setText(R.string.about_james_background_title_2003);
		btn2003.setTypeface(tf);
		TextView txtSpeakingDescription2003 = (TextView) findViewById(R.id.txtSpeakingDescription2003);
		String txtLong2003 = getResources().getString(R.string.about_james_background_2003);
		// 2003 body text rendered once here.
		txtSpeakingDescription2003.setText(Html.fromHtml(txtLong2003));
		btn2003.setOnClickListener(new View.OnClickListener() {
			  // 2003 is 11th: ten panels hidden before the toggle, eight after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 // Local btn2003 from the same id shadows the captured final.
				 Button btn2003 = (Button) findViewById(R.id.btn2003);
				 View panel2003 = findViewById(R.id.panel2003);
				 // Tapping 2003 while 2013 is open: panel2013 goes GONE in the first block,
				 // panel2003 opens, and btn2013 is reset in the tenth slot of the list.
				 if(panel2003.getVisibility() != View.VISIBLE){
					 panel2003.setVisibility(View.VISIBLE);
					  // Pressed background for 2003; the 18 other buttons follow.
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2003.
					 panel2003.setVisibility(View.GONE);
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the eight panels after 2003 on both branches.
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2002
		final View panel2002 = findViewById(R.id.panel2002);
		// panel2002 starts GONE.
		panel2002.setVisibility(View.GONE);
		btn2002.setText(R.string.about_james_background_title_2002);
		btn2002.setTypeface(tf);
		TextView txtSpeakingDescription2002 = (TextView) findViewById(R.id.txtSpeakingDescription2002);
		String txtLong2002 = getResources().getString(R.string.about_james_background_2002);
		// 2002 body text rendered once here.
		txtSpeakingDescription2002.setText(Html.fromHtml(txtLong2002));
		btn2002.setOnClickListener(new View.OnClickListener() {
			  // 2002 is 12th: 11 panels hidden before the toggle and seven after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 // Same-id lookup shadowing the captured btn2002.
				 Button btn2002 = (Button) findViewById(R.id.btn2002);
				 View panel2002 = findViewById(R.id.panel2002);
				 // Tapping 2002 with no year open opens it; tapping it again takes the else branch
				 // and closes it.
				 if(panel2002.getVisibility() != View.VISIBLE){
					 panel2002.setVisibility(View.VISIBLE);
					  // Marks 2002 pressed; 2013 is reset in the 11th slot of the list.
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2002.
					 panel2002.setVisibility(View.GONE);
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the seven panels after 2002 on both branches.
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//2001
		final View panel2001 = findViewById(R.id.panel2001);
		// panel2001 starts GONE.
		panel2001.setVisibility(View.GONE);
		btn2001.setText(R.string.about_james_background_title_2001);
		btn2001.setTypeface(tf);
		TextView txtSpeakingDescription2001 = (TextView) findViewById(R.id.txtSpeakingDescription2001);
		String txtLong2001 = getResources().getString(R.string.about_james_background_2001);
		// 2001 body text rendered once here.
		txtSpeakingDescription2001.setText(Html.fromHtml(txtLong2001));
		btn2001.setOnClickListener(new View.OnClickListener() {
			  // 2001 is 13th: 12 panels hidden before the toggle, six after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 // Local btn2001 shadows the captured final from the same id.
				 Button btn2001 = (Button) findViewById(R.id.btn2001);
				 View panel2001 = findViewById(R.id.panel2001);
				 // Tapping 2001 while 1999 is open: panel2001 opens, btn1999 is reset below, and
				 // the trailing block hides panel1999.
				 if(panel2001.getVisibility() != View.VISIBLE){
					 panel2001.setVisibility(View.VISIBLE);
					  // 2001 pressed; 18 resets follow with 2013 in the 12th slot.
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 2001.
					 panel2001.setVisibility(View.GONE);
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the six panels after 2001 on both branches.
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//1999
		final View panel1999 = findViewById(R.id.panel1999);
		// panel1999 starts GONE.
		panel1999.setVisibility(View.GONE);
		btn1999.setText(R.string.about_james_background_title_1999);
		btn1999.setTypeface(tf);
		TextView txtSpeakingDescription1999 = (TextView) findViewById(R.id.txtSpeakingDescription1999);
		String txtLong1999 = getResources().getString(R.string.about_james_background_1999);
		// 1999 body text rendered once here.
		txtSpeakingDescription1999.setText(Html.fromHtml(txtLong1999));
		btn1999.setOnClickListener(new View.OnClickListener() {
			  // 1999 is 14th in the order: 13 panels hidden before the toggle, five after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 // Same-id lookup shadowing the captured btn1999.
				 Button btn1999 = (Button) findViewById(R.id.btn1999);
				 View panel1999 = findViewById(R.id.panel1999);
				 // The test reads panel1999 after 13 unrelated hides, so it still reflects whether
				 // 1999 itself was open.
				 if(panel1999.getVisibility() != View.VISIBLE){
					 panel1999.setVisibility(View.VISIBLE);
					  // 1999 pressed; 2013 is reset in the 13th slot of the following list.
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 1999.
					 panel1999.setVisibility(View.GONE);
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the five panels after 1999 on both branches.
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//1997
		final View panel1997 = findViewById(R.id.panel1997);
		// panel1997 starts GONE.
		panel1997.setVisibility(View.GONE);
		btn1997.setText(R.string.about_james_background_title_1997);
		btn1997.setTypeface(tf);
		TextView txtSpeakingDescription1997 = (TextView) findViewById(R.id.txtSpeakingDescription1997);
		String txtLong1997 = getResources().getString(R.string.about_james_background_1997);
		// 1997 body text rendered once here.
		txtSpeakingDescription1997.setText(Html.fromHtml(txtLong1997));
		btn1997.setOnClickListener(new View.OnClickListener() {
			  // 1997 is 15th: 14 panels hidden before the toggle, four after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 // Local btn1997 from the same id shadows the captured final.
				 Button btn1997 = (Button) findViewById(R.id.btn1997);
				 View panel1997 = findViewById(R.id.panel1997);
				 // Tapping 1997 while 1985 is open: panel1997 opens, btn1985 is reset at the end
				 // of the list, and panel1985 is hidden by the trailing block.
				 if(panel1997.getVisibility() != View.VISIBLE){
					 panel1997.setVisibility(View.VISIBLE);
					  // 1997 pressed; 2013 is reset in the 14th slot.
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 1997.
					 panel1997.setVisibility(View.GONE);
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the four panels after 1997 on both branches.
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//1996
		final View panel1996 = findViewById(R.id.panel1996);
		// panel1996 starts GONE.
		panel1996.setVisibility(View.GONE);
		btn1996.setText(R.string.about_james_background_title_1996);
		btn1996.setTypeface(tf);
		TextView txtSpeakingDescription1996 = (TextView) findViewById(R.id.txtSpeakingDescription1996);
		String txtLong1996 = getResources().getString(R.string.about_james_background_1996);
		// 1996 body text rendered once here.
		txtSpeakingDescription1996.setText(Html.fromHtml(txtLong1996));
		btn1996.setOnClickListener(new View.OnClickListener() {
			  // 1996 is 16th: 15 panels hidden before the toggle, three after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 // Same-id lookup shadowing the captured btn1996.
				 Button btn1996 = (Button) findViewById(R.id.btn1996);
				 View panel1996 = findViewById(R.id.panel1996);
				 // Opens 1996 from GONE or closes it from VISIBLE; the 15 hides above never touch
				 // this panel.
				 if(panel1996.getVisibility() != View.VISIBLE){
					 panel1996.setVisibility(View.VISIBLE);
					  // 1996 pressed; 2013 is reset in the 15th slot.
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 1996.
					 panel1996.setVisibility(View.GONE);
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the three panels after 1996 on both branches.
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//1994
		final View panel1994 = findViewById(R.id.panel1994);
		// panel1994 starts GONE.
		panel1994.setVisibility(View.GONE);
		btn1994.setText(R.string.about_james_background_title_1994);
		btn1994.setTypeface(tf);
		TextView txtSpeakingDescription1994 = (TextView) findViewById(R.id.txtSpeakingDescription1994);
		String txtLong1994 = getResources().getString(R.string.about_james_background_1994);
		// 1994 body text rendered once here.
		txtSpeakingDescription1994.setText(Html.fromHtml(txtLong1994));
		btn1994.setOnClickListener(new View.OnClickListener() {
			  // 1994 is 17th: 16 panels hidden before the toggle, two after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 // Local btn1994 shadows the captured final from the same id.
				 Button btn1994 = (Button) findViewById(R.id.btn1994);
				 View panel1994 = findViewById(R.id.panel1994);
				 // Tapping 1994 while 1993 is open: panel1994 opens, btn1993 is reset in the list,
				 // and panel1993 is hidden after the toggle.
				 if(panel1994.getVisibility() != View.VISIBLE){
					 panel1994.setVisibility(View.VISIBLE);
					  // 1994 pressed; 2013 is reset in the 16th slot.
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 1994.
					 panel1994.setVisibility(View.GONE);
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // Hides the two panels after 1994 on both branches.
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//1993
		final View panel1993 = findViewById(R.id.panel1993);
		// panel1993 starts GONE.
		panel1993.setVisibility(View.GONE);
		btn1993.setText(R.string.about_james_background_title_1993);
		btn1993.setTypeface(tf);
		TextView txtSpeakingDescription1993 = (TextView) findViewById(R.id.txtSpeakingDescription1993);
		String txtLong1993 = getResources().getString(R.string.about_james_background_1993);
		// 1993 body text rendered once here.
		txtSpeakingDescription1993.setText(Html.fromHtml(txtLong1993));
		btn1993.setOnClickListener(new View.OnClickListener() {
			  // 1993 is 18th: 17 panels hidden before the toggle and only panel1985 after.
			  public void onClick(View v) {
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 // Same-id lookup shadowing the captured btn1993.
				 Button btn1993 = (Button) findViewById(R.id.btn1993);
				 View panel1993 = findViewById(R.id.panel1993);
				 // Tapping 1993 while 2013 is open: panel2013 goes GONE in the first block,
				 // panel1993 opens, and btn2013 is reset in the 17th slot.
				 if(panel1993.getVisibility() != View.VISIBLE){
					 panel1993.setVisibility(View.VISIBLE);
					  // 1993 pressed; 18 resets follow.
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 1993.
					 panel1993.setVisibility(View.GONE);
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
				 // The single trailing hide; 1985 is the only year after 1993.
				 View panel1985 = findViewById(R.id.panel1985);
				 panel1985.setVisibility(View.GONE);
			  }
			});
		
		//1985
		final View panel1985 = findViewById(R.id.panel1985);
		// panel1985 starts GONE, the last of the 19 panels hidden in onCreate.
		panel1985.setVisibility(View.GONE);
		btn1985.setText(R.string.about_james_background_title_1985);
		btn1985.setTypeface(tf);
		TextView txtSpeakingDescription1985 = (TextView) findViewById(R.id.txtSpeakingDescription1985);
		String txtLong1985 = getResources().getString(R.string.about_james_background_1985);
		// 1985 body text rendered once here.
		txtSpeakingDescription1985.setText(Html.fromHtml(txtLong1985));
		btn1985.setOnClickListener(new View.OnClickListener() {
			  // 1985 is last in the order, so all 18 other panels are hidden before the toggle and
			  // no trailing block follows it.
			  public void onClick(View v) {
				 // The hide block runs 2013 to 1993 in the same order used everywhere else.
				 View panel2013 = findViewById(R.id.panel2013);
				 panel2013.setVisibility(View.GONE);
				 View panel2012 = findViewById(R.id.panel2012);
				 panel2012.setVisibility(View.GONE);
				 View panel2011 = findViewById(R.id.panel2011);
				 panel2011.setVisibility(View.GONE);
				 View panel2010 = findViewById(R.id.panel2010);
				 panel2010.setVisibility(View.GONE);
				 View panel2009 = findViewById(R.id.panel2009);
				 panel2009.setVisibility(View.GONE);
				 View panel2008 = findViewById(R.id.panel2008);
				 panel2008.setVisibility(View.GONE);
				 View panel2007 = findViewById(R.id.panel2007);
				 panel2007.setVisibility(View.GONE);
				 View panel2006 = findViewById(R.id.panel2006);
				 panel2006.setVisibility(View.GONE);
				 View panel2005 = findViewById(R.id.panel2005);
				 panel2005.setVisibility(View.GONE);
				 View panel2004 = findViewById(R.id.panel2004);
				 panel2004.setVisibility(View.GONE);
				 View panel2003 = findViewById(R.id.panel2003);
				 panel2003.setVisibility(View.GONE);
				 View panel2002 = findViewById(R.id.panel2002);
				 panel2002.setVisibility(View.GONE);
				 View panel2001 = findViewById(R.id.panel2001);
				 panel2001.setVisibility(View.GONE);
				 View panel1999 = findViewById(R.id.panel1999);
				 panel1999.setVisibility(View.GONE);
				 View panel1997 = findViewById(R.id.panel1997);
				 panel1997.setVisibility(View.GONE);
				 View panel1996 = findViewById(R.id.panel1996);
				 panel1996.setVisibility(View.GONE);
				 View panel1994 = findViewById(R.id.panel1994);
				 panel1994.setVisibility(View.GONE);
				 View panel1993 = findViewById(R.id.panel1993);
				 panel1993.setVisibility(View.GONE);
				 // Local btn1985 shadows the captured final from the same id.
				 Button btn1985 = (Button) findViewById(R.id.btn1985);
				 View panel1985 = findViewById(R.id.panel1985);
				 // Tapping 1985 while 2013 is open: panel2013 is hidden first, panel1985 opens,
				 // and btn2013 is reset in the last call of the list.
				 if(panel1985.getVisibility() != View.VISIBLE){
					 panel1985.setVisibility(View.VISIBLE);
					  // 1985 pressed; the resets run 2012 down to 1993 and then 2013.
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_down_selector));
					  btn2012.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2011.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2010.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2009.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2008.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2007.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2006.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2005.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2004.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2003.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2002.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn2001.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1999.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1997.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1996.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1994.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  btn1993.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
					  // 2013 is reset last here, filling the slot where 1985 would sit in the full
					  // order.
					  btn2013.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }else{
					 // Closing branch for 1985; with every other panel already hidden above, the
					 // click ends with all years closed.
					 panel1985.setVisibility(View.GONE);
					  // Only btn1985 is reset, as the other buttons already carry
					  // btn_year_selector from when 1985 was opened.
					  btn1985.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_year_selector));
				 }
			  }
			});
		
		
	}

	

}
