/*
 * Builds the fixed table of five themes and looks them up by index; the index is the id parsed
 * from the theme preference, so 0 to 4 are the only values that resolve. initThemes must run
 * before getTheme, and each call replaces the array with fresh Theme objects. Every theme sets
 * fields one by one; any field left unset stays 0, which Theme reads as no drawable or no shadow.
 */
package com.beldanex.findtheorder;

	public final class Themes {

		private static Theme[] themes;

		/**
		 * An id outside 0 to 4 throws ArrayIndexOutOfBoundsException, and a call before initThemes
		 * throws NullPointerException.
		 */
		public static Theme getTheme(int id){
			return themes[id];
		}

		public static void initThemes(){

			// Array position is the theme id, so the order of the blocks below fixes what each
			// preference value selects.
			themes = new Theme[5];

            Theme theme;

			//Classic

            theme=new Theme();
            // Classic sets neither a gradient nor a background resource, so applyBackground paints
            // only the plain color; its shadowColor of 0 makes applyTextStyle clear the shadow.
            themes[0]=theme;

            theme.buttonBackground = R.drawable.btn_classic_selector;

            theme.backgroundColor = -1;	//-1 = Color.White

			theme.textColor = -16777216;
			theme.shadowColor = 0;

            theme.neutralIndicatorColor = -4408132;
            theme.neutralStrokeColor = -10461088;
			theme.correctIndicatorColor = -6243708;
			theme.correctStrokeColor = -11632614;

			theme.wrongIndicatorColor = -4553596;
			theme.wrongStrokeColor = -8381926;
			
			theme.primaryColor = -3355444;
			theme.secondaryColor = -16777216;

			theme.tertiaryColor = -12303292;
			theme.tertiaryGlowColor = -3355444;
			
			theme.highlightColor = -16777216;

			theme.highlightGlowColor = -10461088;



            //Dark

            theme=new Theme();
            themes[1]=theme;

            theme.buttonBackground = R.drawable.btn_dark_selector;

            theme.backgroundColor = -16777216;
            // Dark draws a gradient over its background color, with the radius sized by
            // applyBackground.
            theme.gradientDrawableRes = R.drawable.bgd_dark;
            theme.textColor = -1;

			theme.shadowColor = -14737633;

			theme.neutralIndicatorColor = -8355712;

            theme.neutralStrokeColor = -14671840;
			theme.correctIndicatorColor = -10440608;

            theme.correctStrokeColor = -13542863;
			theme.wrongIndicatorColor = -4553596;
			theme.wrongStrokeColor = -8381926;
			
			theme.primaryColor = -12303292;

            theme.secondaryColor = -1;

            theme.tertiaryColor = -3355444;

            theme.highlightColor = -1;

            theme.highlightGlowColor = -3355444;


			//Blue

            theme=new Theme();
			themes[2]=theme;

			theme.buttonBackground = R.drawable.btn_blue_selector;

            theme.backgroundColor = -14462302;
            // Blue sets a background resource, which applyBackground applies last, so it replaces
            // the plain color.
            theme.backgroundRes = R.drawable.bg_blue_e;

			theme.textColor = -7550465;

			theme.shadowColor = -16777168;

			theme.neutralIndicatorColor = -7550465;

			theme.neutralStrokeColor = -15182469;

            theme.correctIndicatorColor = -10440608;
			theme.correctStrokeColor = -13542863;
			theme.wrongIndicatorColor = -4553596;

			theme.wrongStrokeColor = -8381926;

			theme.primaryColor = -15975852;
			theme.primaryGlowColor = -15975852;
			theme.secondaryColor= -7550465;

			theme.secondaryGlowColor = -16777168;

			theme.tertiaryColor = -7550465;
			theme.tertiaryGlowColor = -16777168;
			theme.highlightColor = -6101761;

			theme.highlightGlowColor = -9655840;
						
			//Pink

            theme=new Theme();
            themes[3]=theme;

			theme.buttonBackground = R.drawable.btn_pink_selector;

			theme.backgroundColor = -1335115;
            // Pink, like Dark, uses a gradient; its correct colors match those of the Dark and
            // Blue themes.
            theme.gradientDrawableRes = R.drawable.bgd_pink;
			theme.textColor = -5038758;

			theme.shadowColor = -8722;

			theme.neutralIndicatorColor = -1002555;
			theme.neutralStrokeColor = -5433001;

			theme.correctIndicatorColor = -10440608;
			theme.correctStrokeColor = -13542863;
			theme.wrongIndicatorColor = -1420204;
			theme.wrongStrokeColor = -8381926;
			
			theme.primaryColor = -1078611;
			theme.primaryGlowColor = -1078611;
			theme.secondaryColor = -2932864;
			theme.secondaryGlowColor = 0;

			theme.tertiaryColor = -2932864;
			theme.highlightColor = -16417;

			theme.highlightGlowColor = -7143366;

            //Red

            theme=new Theme();
            themes[4]=theme;

            // Red reuses the Dark button selector but has its own gradient and a non-zero shadow.
            theme.buttonBackground = R.drawable.btn_dark_selector;

            theme.backgroundColor = -1335115;
            theme.gradientDrawableRes = R.drawable.bgd_red;
            theme.textColor = -8722;

            theme.shadowColor = -5038758;


            theme.neutralIndicatorColor = -8355712;

            theme.neutralStrokeColor = -14671840;

            theme.correctIndicatorColor = -10440608;
            theme.correctStrokeColor = -13542863;
            theme.wrongIndicatorColor = -4553596;
            theme.wrongStrokeColor = -8381926;

            theme.primaryColor = -1002555;
            theme.primaryGlowColor = -1335115;
            theme.secondaryColor = -1880694;
            theme.secondaryGlowColor = 0;

            theme.tertiaryColor = -1880694;
            theme.highlightColor = -1676129;

            theme.highlightGlowColor = 0;


		}
	
}
