/*
 * Builds a new GLFilter for a FilterType. Every filter is given the application context. create
 * fetches that context on each call and stores it in a static field. It then switches on the type
 * and returns a new object, with no caching, so two calls with the same type give two separate
 * filters. A type with no case of its own gets a plain MatrixFilter. The cases are grouped roughly
 * by the package their class comes from: imgproc, library.adjust, library.stylize, preset,
 * insta.preset and library.tone.
 */
package com.drarivio.iphone.camera.filter.helper;

import android.content.Context;

import com.drarivio.iphone.camera.filter.library.adjust.BlackWhiteFilter;
import com.drarivio.iphone.camera.filter.library.adjust.BrightnessFilter;
import com.drarivio.iphone.camera.filter.library.adjust.FillLightFilter;
import com.drarivio.iphone.camera.filter.library.adjust.GreenHouseFilter;
import com.drarivio.iphone.camera.filter.library.adjust.MoonLightFilter;
import com.drarivio.iphone.camera.filter.library.adjust.MultiplyFilter;
import com.drarivio.iphone.camera.filter.library.adjust.MxFaceBeautyFilter;
import com.drarivio.iphone.camera.filter.library.adjust.MxLomoFilter;
import com.drarivio.iphone.camera.filter.library.adjust.MxProFilter;
import com.drarivio.iphone.camera.filter.library.adjust.PastTimeFilter;
import com.drarivio.iphone.camera.filter.library.adjust.PrintingFilter;
import com.drarivio.iphone.camera.filter.library.adjust.ReminiscenceFilter;
import com.drarivio.iphone.camera.filter.library.adjust.ShiftColorFilter;
import com.drarivio.iphone.camera.filter.library.adjust.SunnyFilter;
import com.drarivio.iphone.camera.filter.library.adjust.ToyFilter;
import com.drarivio.iphone.camera.filter.library.adjust.VignetteFilter;
import com.drarivio.iphone.camera.filter.library.stylize.AsciiArtFilter;
import com.drarivio.iphone.camera.filter.library.stylize.BasicDeformFilter;
import com.drarivio.iphone.camera.filter.library.stylize.BlueOrangeFilter;
import com.drarivio.iphone.camera.filter.library.stylize.ContrastFilter;
import com.drarivio.iphone.camera.filter.library.stylize.CrosshatchFilter;
import com.drarivio.iphone.camera.filter.library.stylize.EdgeDetectionFilter;
import com.drarivio.iphone.camera.filter.library.stylize.EmInterferenceFilter;
import com.drarivio.iphone.camera.filter.library.stylize.FastBlurFilter;
import com.drarivio.iphone.camera.filter.library.stylize.LegofiedFilter;
import com.drarivio.iphone.camera.filter.library.stylize.LichtensteinesqueFilter;
import com.drarivio.iphone.camera.filter.library.stylize.MoneyFilter;
import com.drarivio.iphone.camera.filter.library.stylize.PixelizeFilter;
import com.drarivio.iphone.camera.filter.library.stylize.RefractionFilter;
import com.drarivio.iphone.camera.filter.library.stylize.TileMosaicFilter;
import com.drarivio.iphone.camera.filter.library.stylize.TrianglesMosaicFilter;
import com.drarivio.iphone.camera.filter.preset.BeachFilter;
import com.drarivio.iphone.camera.filter.preset.BrannanFilter;
import com.drarivio.iphone.camera.filter.preset.CleanFilter;
import com.drarivio.iphone.camera.filter.preset.CoralFilter;
import com.drarivio.iphone.camera.filter.preset.CrispFilter;
import com.drarivio.iphone.camera.filter.preset.FUOriginFilter;
import com.drarivio.iphone.camera.filter.preset.FreshFilter;
import com.drarivio.iphone.camera.filter.preset.GrassFilter;
import com.drarivio.iphone.camera.filter.preset.InkwellFilter;
import com.drarivio.iphone.camera.filter.preset.LolitaFilter;
import com.drarivio.iphone.camera.filter.preset.NatureFilter;
import com.drarivio.iphone.camera.filter.preset.PinkFilter;
import com.drarivio.iphone.camera.filter.preset.RococoFilter;
import com.drarivio.iphone.camera.filter.preset.RosyFilter;
import com.drarivio.iphone.camera.filter.preset.SunsetFilter;
import com.drarivio.iphone.camera.filter.preset.SweetyFilter;
import com.drarivio.iphone.camera.filter.preset.UrbanFilter;
import com.drarivio.iphone.camera.filter.preset.ValenciaFilter;
import com.drarivio.iphone.camera.filter.preset.VintageFilter;
import com.drarivio.iphone.camera.filter.preset.VividFilter;
import com.drarivio.iphone.camera.filter.preset.WaldenFilter;
import com.drarivio.iphone.camera.filter.insta.preset.AmaroFilter;
import com.drarivio.iphone.camera.filter.insta.preset.AntiqueFilter;
import com.drarivio.iphone.camera.filter.insta.preset.BlackCatFilter;
import com.drarivio.iphone.camera.filter.insta.preset.BrooklynFilter;
import com.drarivio.iphone.camera.filter.insta.preset.CalmFilter;
import com.drarivio.iphone.camera.filter.insta.preset.CoolFilter;
import com.drarivio.iphone.camera.filter.insta.preset.CrayonFilter;
import com.drarivio.iphone.camera.filter.insta.preset.EarlyBirdFilter;
import com.drarivio.iphone.camera.filter.insta.preset.EmeraldFilter;
import com.drarivio.iphone.camera.filter.insta.preset.EvergreenFilter;
import com.drarivio.iphone.camera.filter.library.color.FairyTaleFilter;
import com.drarivio.iphone.camera.filter.insta.preset.FreudFilter;
import com.drarivio.iphone.camera.filter.insta.preset.HealthyFilter;
import com.drarivio.iphone.camera.filter.insta.preset.HefeFilter;
import com.drarivio.iphone.camera.filter.insta.preset.HudsonFilter;
import com.drarivio.iphone.camera.filter.insta.preset.KevinFilter;
import com.drarivio.iphone.camera.filter.insta.preset.LatteFilter;
import com.drarivio.iphone.camera.filter.insta.preset.LomoFilter;
import com.drarivio.iphone.camera.filter.insta.preset.N1977Filter;
import com.drarivio.iphone.camera.filter.insta.preset.NashvilleFilter;
import com.drarivio.iphone.camera.filter.library.tone.NostalgiaFilter;
import com.drarivio.iphone.camera.filter.library.tone.PixarFilter;
import com.drarivio.iphone.camera.filter.library.tone.RiseFilter;
import com.drarivio.iphone.camera.filter.library.tone.RomanceFilter;
import com.drarivio.iphone.camera.filter.library.tone.SakuraFilter;
import com.drarivio.iphone.camera.filter.library.tone.SierraFilter;
import com.drarivio.iphone.camera.filter.library.tone.SketchFilter;
import com.drarivio.iphone.camera.filter.library.tone.SkinWhitenFilter;
import com.drarivio.iphone.camera.filter.library.tone.SunriseFilter;
import com.drarivio.iphone.camera.filter.library.tone.Sunset2Filter;
import com.drarivio.iphone.camera.filter.library.tone.SutroFilter;
import com.drarivio.iphone.camera.filter.library.tone.SweetsFilter;
import com.drarivio.iphone.camera.filter.library.tone.TenderFilter;
import com.drarivio.iphone.camera.filter.library.tone.ToasterFilter;
import com.drarivio.iphone.camera.filter.library.tone.Valencia2Filter;
import com.drarivio.iphone.camera.filter.library.tone.Walden2Filter;
import com.drarivio.iphone.camera.filter.library.tone.WarmFilter;
import com.drarivio.iphone.camera.filter.library.tone.WhiteCatFilter;
import com.drarivio.iphone.camera.filter.library.tone.XproIIFilter;
import com.drarivio.iphone.camera.filter.effect.GLFilter;
import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.filter.imgproc.GrayScaleFilter;
import com.drarivio.iphone.camera.filter.imgproc.InvertColorFilter;
import com.drarivio.iphone.camera.ui.CameraApplication;

/**
 * Has only static members and keeps no per-filter state. All of its work happens inside create.
 */
public final class FilterFactory {
	/**
	 * Holds the context from the most recent create call. It is overwritten at the start of every
	 * call and read only within that call, so all callers share this one static slot.
	 */
	private static Context appContext;

	/**
	 * Every case returns at once, so no case falls through to the next. A null type makes the enum
	 * switch throw NullPointerException before any filter is built. Each constructor called here
	 * takes this single context argument and nothing else.
	 */
	public static GLFilter create(FilterType type)
	{
		// Fetched again on each call rather than cached once. The switch then passes it unchanged
		// to whichever constructor it picks.
		appContext = CameraApplication.getContext();
		switch (type) {
		// Although default is written first, Java tests it only after all the named cases fail, so
		// its position does not matter. Any FilterType constant without a case below is quietly
		// served a MatrixFilter and raises no error.
		default:
			return new MatrixFilter(appContext);
		// These two filters come from the imgproc package. GRAY_SCALE and INVERT_COLOR are the
		// only types mapped to that package.
		case GRAY_SCALE:
			return new GrayScaleFilter(appContext);
		case INVERT_COLOR:
			return new InvertColorFilter(appContext);
		// From FILL_LIGHT_FILTER through MX_PRO_FILTER, every class is imported from
		// library.adjust.
		case FILL_LIGHT_FILTER:
			return new FillLightFilter(appContext);
		case GREEN_HOUSE_FILTER:
			return new GreenHouseFilter(appContext);
		case BLACK_WHITE_FILTER:
			return new BlackWhiteFilter(appContext);
		case PAST_TIME_FILTER:
			return new PastTimeFilter(appContext);
		case MOON_LIGHT_FILTER:
			return new MoonLightFilter(appContext);
		case PRINTING_FILTER:
			return new PrintingFilter(appContext);
		case TOY_FILTER:
			return new ToyFilter(appContext);
		case BRIGHTNESS_FILTER:
			return new BrightnessFilter(appContext);
		case VIGNETTE_FILTER:
			return new VignetteFilter(appContext);
		case MULTIPLY_FILTER:
			return new MultiplyFilter(appContext);
		case REMINISCENCE_FILTER:
			return new ReminiscenceFilter(appContext);
		case SUNNY_FILTER:
			return new SunnyFilter(appContext);
		// MX_LOMO_FILTER builds the adjust-package MxLomoFilter. LOMO further down builds a
		// separate LomoFilter from insta.preset, so the two types give different filters.
		case MX_LOMO_FILTER:
			return new MxLomoFilter(appContext);
		case SHIFT_COLOR_FILTER:
			return new ShiftColorFilter(appContext);
		case MX_FACE_BEAUTY_FILTER:
			return new MxFaceBeautyFilter(appContext);
		case MX_PRO_FILTER:
			return new MxProFilter(appContext);
		// From EDGE_DETECTION_FILTER through FAST_BLUR_FILTER, every class is imported from
		// library.stylize.
		case EDGE_DETECTION_FILTER:
			return new EdgeDetectionFilter(appContext);
		case PIXELIZE_FILTER:
			return new PixelizeFilter(appContext);
		case EM_INTERFERENCE_FILTER:
			return new EmInterferenceFilter(appContext);
		case TRIANGLES_MOSAIC_FILTER:
			return new TrianglesMosaicFilter(appContext);
		case LEGOFIED_FILTER:
			return new LegofiedFilter(appContext);
		case TILE_MOSAIC_FILTER:
			return new TileMosaicFilter(appContext);
		case BLUEORANGE_FILTER:
			return new BlueOrangeFilter(appContext);
		case BASICDEFORM_FILTER:
			return new BasicDeformFilter(appContext);
		case CONTRAST_FILTER:
			return new ContrastFilter(appContext);
		case REFRACTION_FILTER:
			return new RefractionFilter(appContext);
		case CROSSHATCH_FILTER:
			return new CrosshatchFilter(appContext);
		case LICHTENSTEINESQUE_FILTER:
			return new LichtensteinesqueFilter(appContext);
		case ASCII_ART_FILTER:
			return new AsciiArtFilter(appContext);
		case MONEY_FILTER:
			return new MoneyFilter(appContext);
		// This is a constant of FilterType. FilterTypeExt.FAST_BLUR is a different enum and cannot
		// be passed to create.
		case FAST_BLUR_FILTER:
			return new FastBlurFilter(appContext);
		// From NATURE through FUORIGIN, every class comes from the preset package.
		case NATURE:
			return new NatureFilter(appContext);
		case CLEAN:
			return new CleanFilter(appContext);
		case VIVID:
			return new VividFilter(appContext);
		case FRESH:
			return new FreshFilter(appContext);
		case SWEETY:
			return new SweetyFilter(appContext);
		case ROSY:
			return new RosyFilter(appContext);
		case LOLITA:
			return new LolitaFilter(appContext);
		// SUNSET builds preset.SunsetFilter, while SUNSET2 builds tone.Sunset2Filter.
		// VALENCIA/VALENCIA2 and WALDEN/WALDEN2 are split between the same two packages, so each
		// of these pairs gives two distinct classes.
		case SUNSET:
			return new SunsetFilter(appContext);
		case GRASS:
			return new GrassFilter(appContext);
		case CORAL:
			return new CoralFilter(appContext);
		case PINK:
			return new PinkFilter(appContext);
		case URBAN:
			return new UrbanFilter(appContext);
		case CRISP:
			return new CrispFilter(appContext);
		case VALENCIA:
			return new ValenciaFilter(appContext);
		case BEACH:
			return new BeachFilter(appContext);
		case VINTAGE:
			return new VintageFilter(appContext);
		case ROCOCO:
			return new RococoFilter(appContext);
		case WALDEN:
			return new WaldenFilter(appContext);
		case BRANNAN:
			return new BrannanFilter(appContext);
		case INKWELL:
			return new InkwellFilter(appContext);
		case FUORIGIN:
			return new FUOriginFilter(appContext);
		// From AMARO through NASHVILLE, the classes come from insta.preset, with one exception,
		// FAIRY_TALE.
		case AMARO:
			return new AmaroFilter(appContext);
		case ANTIQUE:
			return new AntiqueFilter(appContext);
		case BLACK_CAT:
			return new BlackCatFilter(appContext);
		case BROOKLYN:
			return new BrooklynFilter(appContext);
		case CALM:
			return new CalmFilter(appContext);
		case COOL:
			return new CoolFilter(appContext);
		case CRAYON:
			return new CrayonFilter(appContext);
		case EARLY_BIRD:
			return new EarlyBirdFilter(appContext);
		case EMERALD:
			return new EmeraldFilter(appContext);
		case EVERGREEN:
			return new EvergreenFilter(appContext);
		// FairyTaleFilter is imported from library.color, not from insta.preset like the cases
		// around it. Moving or renaming either package therefore touches this case separately.
		case FAIRY_TALE:
			return new FairyTaleFilter(appContext);
		case FREUD:
			return new FreudFilter(appContext);
		case HEALTHY:
			return new HealthyFilter(appContext);
		case HEFE:
			return new HefeFilter(appContext);
		case HUDSON:
			return new HudsonFilter(appContext);
		case KEVIN:
			return new KevinFilter(appContext);
		case LATTE:
			return new LatteFilter(appContext);
		case LOMO:
			return new LomoFilter(appContext);
		case N1977:
			return new N1977Filter(appContext);
		case NASHVILLE:
			return new NashvilleFilter(appContext);
		// From NOSTALGIA to the end of the switch, every class comes from library.tone.
		case NOSTALGIA:
			return new NostalgiaFilter(appContext);
		case PIXAR:
			return new PixarFilter(appContext);
		case RISE:
			return new RiseFilter(appContext);
		case ROMANCE:
			return new RomanceFilter(appContext);
		case SAKURA:
			return new SakuraFilter(appContext);
		case SIERRA:
			return new SierraFilter(appContext);
		case SKETCH:
			return new SketchFilter(appContext);
		case SKIN_WHITEN:
			return new SkinWhitenFilter(appContext);
		case SUNRISE:
			return new SunriseFilter(appContext);
		case SUNSET2:
			return new Sunset2Filter(appContext);
		case SUTRO:
			return new SutroFilter(appContext);
		case SWEETS:
			return new SweetsFilter(appContext);
		case TENDER:
			return new TenderFilter(appContext);
		case TOASTER:
			return new ToasterFilter(appContext);
		case VALENCIA2:
			return new Valencia2Filter(appContext);
		case WALDEN2:
			return new Walden2Filter(appContext);
		case WARM:
			return new WarmFilter(appContext);
		case WHITE_CAT:
			return new WhiteCatFilter(appContext);
		// This is the last case. A new FilterType needs its own case and import somewhere in this
		// switch, or it falls to the default MatrixFilter.
		case XPROII:
			return new XproIIFilter(appContext);
		}
	}
}
