/*
 * Runs a tap-to-clear jewel puzzle on AndEngine. A spinning loader shows while a callback fills
 * preference defaults, textures and sounds; loadScene then builds the menu, level map, board,
 * target bar, store, tool buttons, result panel and pause panel once, hidden. Screens switch by
 * toggling visibility and setting the static STATE, which every touch handler and onKeyDown checks
 * before acting. A board tap finds the touched jewel's connected same-colour group, spends a step,
 * and passes it through special-jewel chaining, stone hits, scoring, removal and a three-stage
 * refill. Progress, tool counts and sound flags live in one SharedPreferences file, read through
 * getValue and written through updateValue.
 */
package com.selvelio.out;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import mm.purchasesdk.Purchase;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ClickDetector.IClickDetectorListener;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.andengine.util.modifier.IModifier;
import org.xml.sax.Attributes;

public class Main_menu extends SimpleBaseGameActivity implements Constants,
		IScrollDetectorListener, IOnSceneTouchListener,
		IClickDetectorListener {
	/**
	 * Values set in this class: -10 at start (no handler matches), 1 menu, -1 help page, 2 level
	 * map, 3 playing, 4 result panel, 5 paused, 6 store open, 10 hammer tool armed. Hidden sprites
	 * keep their touch areas, so handlers test STATE, not visibility, to decide whether a tap
	 * counts.
	 */
	public static int STATE = -10; // 系统状态
	/**
	 * buildJewels takes from JewelsToReuse when it is not empty and constructs a new Jewels
	 * otherwise. initPlay and closeGameScene move jewels from useJewels into JewelsToReuse. The
	 * three effect pool pairs below follow the same rule through buildVhBoom, buildBoom and
	 * buildJewelsBoom.
	 */
	public static ArrayList<Jewels> useJewels = new ArrayList<Jewels>(); // 正在使用的宝石
	public static ArrayList<Jewels> JewelsToReuse = new ArrayList<Jewels>(); // 宝石回收池
	public static ArrayList<VhBoom> useVhBoom = new ArrayList<VhBoom>();// 正在使用的垂直炸弹
	public static ArrayList<VhBoom> VhBoomToReuse = new ArrayList<VhBoom>();// 垂直炸弹回收池
	public static ArrayList<Boom> useBoom = new ArrayList<Boom>();// 正在使用的炸弹
	public static ArrayList<Boom> BoomToReuse = new ArrayList<Boom>(); //炸弹回收池
	public static ArrayList<JewelsBoom> useJewelsBoom = new ArrayList<JewelsBoom>(); // 正在使用的宝石炸弹
	public static ArrayList<JewelsBoom> JewelsBoomToReuse = new ArrayList<JewelsBoom>(); // 宝石炸弹回收池
	/**
	 * onCreateScene attaches LAYER_COUNT empty entities as its first children; every screen
	 * element is then attached to one of them through getChildByIndex(LAYERn), so the layer index
	 * fixes draw order.
	 */
	private Scene mScene; // 场景
	private Sprite loading; // 正在加载动画
	private EngineOptions engineOptions; // 引擎配置
	private Camera camera; // 摄像机
	private SurfaceScrollDetector sur; // 自己的滚动事件'
	private ClickDetector clickD; // 自己的点击事件
	/**
	 * Set to true only by the load callback's onComplete. The loader sprite checks it at the end
	 * of each one-second spin and moves on to loadScene once it is true.
	 */
	private boolean LoadGameOpen = false; // 后台加载图片
	private AsyncTaskLoader asy; // 后台加载类
	private IAsyncCallback callBack; // 回调
	

	
	
	// ==================================================================================================
	// 图片bitmapAtlas
	// ==================================================================================================
	private BitmapTextureAtlas menuBackAtlas; // 菜单背景
	private BitmapTextureAtlas menuNameAtlas; // 菜单名称
	private BitmapTextureAtlas menubirdAtlas; // 菜单介绍的鸟+p
	private BitmapTextureAtlas menupAtlas; // 菜单p的图标
	private BitmapTextureAtlas menustartAtlas; // 菜单开始/结束
	private BitmapTextureAtlas gameBackAtlas; // 大关卡
	private BitmapTextureAtlas jewelsAtlas; // 宝石种类
	private BitmapTextureAtlas jewelsObstacleAtlas; // 宝石障碍
	private BitmapTextureAtlas cellBackAtlas; // 格子背
	private BitmapTextureAtlas boomAtlas; // 炸弹all
	private BitmapTextureAtlas gameTargetAtlas; // 游戏期间所有的资源
	private BitmapTextureAtlas gamePassAtlas; // 游戏通关后的所有资源
	private BitmapTextureAtlas gameStoreBackAtlas; // 商店背景
	private BitmapTextureAtlas gamePauseAtlas; // 暂停资源
	
	/**
	 * Static because the static playSound reads it. openMenu sets it from the saved "voices" value
	 * and changeVoicesconfig flips it.
	 */
	private static boolean soundPlay; // 音效标识
	private boolean musicPlay; // 音乐标识
	// ==================================================================================================
	// menu tr
	// ==================================================================================================
	private TextureRegion menuBackTr; // 菜单背景
	private TextureRegion helpTr; // 帮助背景
	private TextureRegion menuNameTr; // 菜单名称
	private TiledTextureRegion menubirdTr; // 菜单介绍的鸟
	private TextureRegion menupTr; // 菜单p的图标
	private TextureRegion menustartTr; // 菜单开始/结束
	private TiledTextureRegion setButtonTr;// 设置Tr
	private TextureRegion cellBackTr;//格子背景图
	// ==================================================================================================
	// game tr
	// ==================================================================================================
	private static Sound soundBtn; // 按钮音效
	private static Sound soundBoxKillOne; // 道具给一个宝石发射一个气泡,气泡破裂,完毕
	private static Sound soundBoxaddSet; // 道具增加五步的声音
	private static Sound soundBoxChange; // 道具交换的声音
	private static Sound soundBomb; // 合成炸弹的声音
	private static Sound soundVhBomb; // 合成垂直炸弹即炸弹爆炸的声音
	private static Sound soundStar; // 消除粉色星星的声音
	private static Sound soundAllKill; // 消除所有同一种颜色宝石的声音
	private static Sound soundClear; // 正常的消除音效
	
	private Music musicBack; // 背景音乐
	private TextureRegion gameBack1Tr; // 关卡背景图
	private TextureRegion gameBack2Tr; // 关卡背景图
	private TextureRegion gameBack3Tr; // 关卡背景图
	private TextureRegion gameBack4Tr; // 关卡背景图
	private TextureRegion gameBack5Tr; // 关卡背景图
	private TextureRegion gameBack6Tr; // 关卡背景图
	private TextureRegion gameBack7Tr; // 关卡背景图
	private TextureRegion gameBack8Tr; // 关卡背景图
	private TextureRegion smallYun2Tr; // 云朵1效果
	private TextureRegion smallNameTr; // 小关卡名称背景
	private TextureRegion smallYunLayerTr; // 云朵效果
	private TiledTextureRegion smallGateTr; // 小关卡效果
	private TiledTextureRegion smallNumberTr; // 数字效果
	private TiledTextureRegion smallLightTr; // 小关卡光效果
	

	
	// ==================================================================================================
	// 宝石tiledTextureRegion
	// ==================================================================================================
	private TiledTextureRegion jewelsTr; // 宝石tr
	private TiledTextureRegion jewelsObstacleTr; // 宝石障碍tr
	private TextureRegion vhboomTr; // 垂直爆炸tr
	private TiledTextureRegion boomTr; // 炸弹tr
	private TextureRegion jewelsBoomTr; // 宝石爆炸tr
	// ==================================================================================================
	// 小关卡选择
	// =============
	private Gate smallGate;
	private AnimatedSprite smallLight; // 小关卡的光效果

    private TiledTextureRegion gameStoreSSTr; // 游戏期间商店TiledTextureRegion tr
    private TextureRegion gameTargetBackTr; // 游戏期间整个状态栏tr
    private TextureRegion startGameTargetBackTr; // 开始游戏期间的所有状态栏的背景图
    private TextureRegion noClearTr; // 无可消除策略
    private TextureRegion gameTimeBackTr; // 步数条背景
    private TextureRegion gameTimeFrontTr; // 步数条前景
    private TextureRegion gameTimeTr; // 步数条
    private TiledTextureRegion useTr; // 道具按钮
    
    private TextureRegion gamePauseBackTr; // 暂停背景图
    private TextureRegion gamePauseButtonCTr;// 暂停继续
    private TextureRegion gamePauseButtonETr;// 暂停退出
    
    private TiledTextureRegion gameUseBoxNumberTr; // 道具的个数标识
    
    private TextureRegion gameuseBoxKillOneTr; // 给宝石添加气泡的激活效果
    
	private TextureRegion gameOverBackTr; // 游戏关卡离开或通过后的背景图
	private TextureRegion gameOverLoseTr; // 游戏关卡失败
	private TextureRegion gameOverStarTr; // 游戏关卡通过的分数星星
	private TiledTextureRegion gameOverButtonTr; // 游戏通关后整体按钮
	private TextureRegion gameOverSunLightTr; // 太阳旋转的丝丝光

	
	private TextureRegion gameStoreButtonTr; // 游戏商店通用按钮
	private TextureRegion gameStoreBackTr; // 游戏商店background

	private TextureRegion gameStoreExitTr; // 游戏商店退出按钮tr
	private TiledTextureRegion gameSceneNumberTr; // 游戏数字tr
	private TiledTextureRegion targetTr; // 目标+箭头tr

	/**
	 * Sized from the "width" attribute of gate/LevelXY.lvl and filled by initInfo, one entry per
	 * level point indexed by its type attribute. Entry i is the map position of level i+1;
	 * checkClickLevel, openSmallGate and the result panel use its length as the level count.
	 */
	public Points levelPoint[]; // 记录关卡点的坐标

	// ==================================================================================================
	// Menu 所有菜单的精灵
	// ==================================================================================================
	private Sprite menuBack; // 背景
	private Sprite menuName; // 名称
	private Sprite menuP; // p的图标
	private Sprite menuStart; // 开始
	private Sprite help; // 帮助背景
	private AnimatedSprite helpButton; // 帮助按钮
	private AnimatedSprite soundButton; // 音效
	private AnimatedSprite musicButton; // 音乐
	private AnimatedSprite MenuExit; // 退出按钮
	private AnimatedSprite menuBird; // 鸟
	private Sprite cellBack; //格子背景图

	// ==================================================================================================
	// 商店系统
	// 商店背景图
	// 退出按钮
	//
	// ==================================================================================================
	private Sprite storeBack; // 商店
	private Sprite storeExit; // 商店退出
	private Sprite storeTao1; // 商店1个
	private Sprite storeTao2; // 商店2个
	private Sprite storeTao3; // 商店3个
	private Sprite storeTao4; // 商店4个
	private Sprite storeTao5; // 商店5个
	private Sprite storeTao6; // 商店6个
	private Sprite storeKillOne; // 商店小锤子
	private Sprite storeaddFiveStep; // 商店增加五步
	private Sprite storeresetJewels; // 重置已有的宝石;
	// ==================================================================================================
	// 暂停系统
	// 暂停背景
	// 继续游戏,退出游戏
	// ==================================================================================================
	private Sprite pauseBack; // 暂停背景图
	private Sprite pauseContinue; // 暂停继续
	private Sprite pauseExit; // 暂停退出

	// ==================================================================================================
	// 计费代码
	// ==================================================================================================
	// 激活后续关卡
	public static final String LEASE_PAYCODE1 = "YOUR_PAYCODE_01";
	// 道具给一个宝石发射一个气泡,气泡破裂,完毕
	public static final String LEASE_PAYCODE2 = "YOUR_PAYCODE_02";
	// 道具增加五步
	public static final String LEASE_PAYCODE3 = "YOUR_PAYCODE_03";
	// 道具交换
	public static final String LEASE_PAYCODE4 = "YOUR_PAYCODE_04";
	// 礼包1
	public static final String LEASE_PAYCODE5 = "YOUR_PAYCODE_05";
	// 礼包2
	public static final String LEASE_PAYCODE6 = "YOUR_PAYCODE_06";
	// 礼包3
	public static final String LEASE_PAYCODE7 = "YOUR_PAYCODE_07";
	// 礼包4
	public static final String LEASE_PAYCODE8 = "YOUR_PAYCODE_08";
	// 礼包5
	public static final String LEASE_PAYCODE9 = "YOUR_PAYCODE_09";
	// 礼包6
	public static final String LEASE_PAYCODE10 = "YOUR_PAYCODE_10";

	// ==================================================================================================
	// 道具系统配置
	// 道具可以使用
	// 道具使用标识
	// ==================================================================================================
	private AnimatedSprite killOne; // 给一个宝石添加气泡效果
	private AnimatedSprite addFiveStep; // 增加五步
	private AnimatedSprite resetJewels; // 重置宝石
	private AnimatedSprite useBoxNumber; //显示box的数字
	private SpriteBatch propNumberBatch; //显示数量
	private Sprite gameuseBoxKillOne ;//道具一的气泡效果
	// ==================================================================================================
	// 游戏目标状态栏
	// 游戏目标状态栏背景
	// 开始游戏目标状态栏
	// 展开游戏目标状态栏
	// 关卡数字页
	// 星星 -》小关
	// 宝石目标
	// 宝石移动步数
	// ==================================================================================================
	private Sprite startGameTargetBack; // 开始目标背景
	private Sprite gameTargetBack; // 游戏目标背景
	private Sprite gameTimeBack; // 游戏步数背景
	private Sprite gameTimeFront; // 游戏步数效果
	private Sprite gametime; // 游戏步骤时间轴
	private Sprite noClear; // 无可消除时候
	private SpriteBatch gameTargetBatch; // 批处理game目标状态栏宝石tr
	private SpriteBatch gameBackBatch; // 批处理系统背景图
	private SpriteBatch obstacleBatch; // 批处理障碍层
	private SpriteBatch startGameTargetBackBatch; // 批处理目标状态栏宝石tr
	private AnimatedSprite gameStorSS;
	private AnimatedSprite gameSceneNumber; // 游戏数字tr
	private AnimatedSprite gameTarget; // 目标+箭头

	
	
	private AnimatedSprite obstacle; // 所有障碍宝石的背景
	
	// ==================================================================================================
	// Gate passed system
	// 关卡通过系统
	// ==================================================================================================
	public int[][] cellList; //格子层
	/**
	 * Assigned to STATE while a banner or result panel animates in. -10 matches no touch handler,
	 * so taps are ignored until the animation's listener sets the next state.
	 */
	public int TEMPSTATE = -10;
	/**
	 * Jewels that clear1 turned into specials. checkSpceialJewels removes each one as it fires, so
	 * a special triggers at most once.
	 */
	private Set<Jewels> spceialJewels = new HashSet<Jewels>();
	/**
	 * Distinct codes below 6 seen in the current level file, in first-seen order. fill2 draws
	 * refill colours from this list only.
	 */
	private ArrayList<Integer> color = new ArrayList<Integer>(); // 与关卡数量几种颜色相同
	/**
	 * Every jewel to remove for the current tap, grown by each chain step. initPlay empties it at
	 * the end of a clear.
	 */
	private Set<Jewels> allClear = new HashSet<Jewels>(); // 全部的消除宝石，便于在星星消除中使用

	// ==================================================================================================
	// 关卡通过系统
	// 背景
	// 成功星星
	// 继续/结束
	// 游戏的滚动分数计算
	// ==================================================================================================
	private Sprite gameOverLose; // 游戏闯关失败
	private Sprite gameOverBack; // 游戏结束后的背景图
	private AnimatedSprite gameOverButtonNext; // 下一关
	private AnimatedSprite gameOverButtonAgion; // 游戏结束继续
	private AnimatedSprite gameOverButtonBack; // 游戏结束后返回
	private Star succesStar;
	private Sprite gameOverSunLight; // 太阳旋转的丝丝光

	// ==================================================================================================
	// 游戏目标加载
	// 获得int
	// 宝石种类个数
	// ==================================================================================================
	private int gameTargetNumber = -10;
	private int gameTargetScore = -10;
	private int gameTarget1Attrbi = -10;
	private int gameTarget1Number = -10;
	private int gameTarget2Attrbi = -10;
	private int gameTarget2Number = -10;
	private int gameTarget3Attrbi = -10;
	private int gameTarget3Number = -10;
	private int gameStepNumber = -10;
	/**
	 * Step count as loaded. drawGameTarget divides the bar width by it, so it is the denominator
	 * for the step bar, and addFiveStep does not change it.
	 */
	private int gameStepNumberCopy = -10;
	private int gameThisScore = 0; // 游戏内的正切的分数
	/**
	 * One-based level number. checkClickLevel sets it to i+1 for levelPoint index i, and the
	 * result buttons increment it or reload it.
	 */
	private int nowLevel = -10; // 目前的关卡
	
	
	/**
	 * One-purchase latch for the store. gameStorSS sets it when the store opens, and each buy
	 * button clears it before ordering, so a second tap on an open store orders nothing. The
	 * once-only gift branch sets it back when it refuses.
	 */
	public boolean openTouch = false;

	/**
	 * Creates a fixed-portrait camera of CAMERA_WIDTH by CAMERA_HEIGHT and enables music and
	 * sound, which MusicFactory and SoundFactory need later. It also starts the purchase SDK and
	 * builds the handler and loader, which onCreateScene and the store buttons rely on.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				this.camera);
		this.engineOptions.getAudioOptions().setNeedsMusic(true);
		this.engineOptions.getAudioOptions().setNeedsSound(true);
		// Builds listener and purchase. Every store button and the paid-level checks pass them to
		// purchase.order.
		initMMSDK();
		// Touch handlers post Message codes here instead of showing toasts themselves: 1, 2 and 3
		// say tools one to three have run out, 4 says the level is not unlocked, and 5 says gift
		// pack 1 can be bought only once. Other codes show nothing.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					// 道具一
					Toast.makeText(Main_menu.this,
							"亲，小锤子没有了，可以到商店购买！", Toast.LENGTH_SHORT)
							.show();
					break;
				case 2:
					Toast.makeText(Main_menu.this, "亲，增加五步道具没有了，可以到商店购买！",
							Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(Main_menu.this,
							"亲，乾坤大挪移道具没有了，可以到商店购买！", Toast.LENGTH_SHORT)
							.show();
					break;
				case 4:
					Toast.makeText(Main_menu.this, "亲，当前关卡还没有激活",
							Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(Main_menu.this, "亲，新春大礼包1只能购买一次哦！！！",
							Toast.LENGTH_SHORT).show();
					break;
				}
				super.handleMessage(msg);
			}
		};
		// Executed in onCreateScene with the callback that loads the remaining resources.
		asy = new AsyncTaskLoader();
		return this.engineOptions;
	}

	/**
	 * Loads only the loader image game/js.png into a small atlas, because onCreateScene needs it
	 * at once to centre the spinner. jewelsBoomTr is also the texture buildJewelsBoom later copies
	 * for its burst effect.
	 */
	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		loadGameAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128,
				128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		jewelsBoomTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(loadGameAtlas, this, "game/js.png", 0, 0);
		loadGameAtlas.load();
	}
    
	/**
	 * These accessors return the activity's own texture manager, asset manager and context;
	 * loadBitmapResources reads the manager and context through them.
	 */
	public TextureManager getManager() {
		return Main_menu.this.getTextureManager();
	}

	public AssetManager getAsset() {
		return Main_menu.this.getAssets();
	}

	public Context getcontext() {
		return Main_menu.this;
	}

	// 加载动画设计
	private BitmapTextureAtlas loadGameAtlas;

	/**
	 * Spins the loader sprite 0 to 360 degrees over one second and, when a spin ends, either hides
	 * it and builds the scene or registers another spin on the same sprite. The loop therefore
	 * polls LoadGameOpen about once a second.
	 */
	private void loadGame(final Sprite sprite) {
		System.out.println("导入资源动画这里执行");
		sprite.registerEntityModifier(new RotationModifier(1, 0, 360,
				new IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(true);
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The check runs inside the modifier's finish callback, so loadScene runs
						// from the engine's modifier update, not from the load callback.
						if (LoadGameOpen) {
							pItem.setVisible(false);
							loadScene();
						} else {
							loadGame((Sprite) pItem);
						}
						pModifier.isAutoUnregisterWhenFinished();
					}
				}));
	}

	// 加载相关场景捏
	private void loadBitmapResources() {
		// Called from the load callback's workToDo after initUseInfo. Each atlas gets regions at
		// fixed pixel offsets chosen so they do not overlap, and is loaded once all its regions
		// are placed. Moving an image or changing an atlas size means rechecking those offsets.
		menuBackAtlas = new BitmapTextureAtlas(this.getManager(), 1024, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		menuBackTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuBackAtlas, this.getcontext(),
				"menu/gamestartbackground.png", 0, 0);
		helpTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuBackAtlas, this.getcontext(), "menu/help.png", 481, 0);
		// Six tiles in one row. The menu uses 0 and 1 for music on and off, 2 and 3 for sound on
		// and off, 4 for exit and 5 for help.
		setButtonTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuBackAtlas, this.getcontext(),
						"menu/setbutton.png", 0, 801, 6, 1);
		menuBackAtlas.load();
		menuNameAtlas = new BitmapTextureAtlas(this.getManager(), 512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		menuNameTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuNameAtlas, this.getcontext(), "menu/menuname.png", 0, 0);
		menuNameAtlas.load();
		menustartAtlas = new BitmapTextureAtlas(this.getManager(), 512, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		menustartTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menustartAtlas, this.getcontext(), "menu/menustart.png", 0, 0);
		menustartAtlas.load();

		menubirdAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256,
				64, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		menubirdTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menubirdAtlas, this,
						"menu/menubird.png", 0, 0, 2, 1);
		menubirdAtlas.load();

		menupAtlas = new BitmapTextureAtlas(this.getManager(), 512, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		menupTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menupAtlas, this.getcontext(), "menu/menup.png", 0, 0);
		menupAtlas.load();

		// The eight map images sit in a 4 by 2 grid at x 0, 480, 960 and 1440 and y 0 and 800, and
		// the cloud, name and star regions are packed below them from y 1601 on.
		gameBackAtlas = new BitmapTextureAtlas(this.getManager(), 2048, 2048,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// 大关卡背景图
		gameBack1Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_0.png", 0, 0);
		gameBack2Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_1.png", 480,
				0);
		gameBack3Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_2.png", 960,
				0);
		gameBack4Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_3.png", 1440,
				0);
		gameBack5Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_4.png", 0,
				800);
		gameBack6Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_5.png", 480,
				800);
		gameBack7Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_6.png", 960,
				800);
		gameBack8Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/game_maps_7.png", 1440,
				800);
		// 云朵效果
		smallYun2Tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/samllyun2.png", 0, 1601);
		smallNameTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameBackAtlas, this.getcontext(), "gate/smallNameBack.png",
				1500, 1601);
		smallYunLayerTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameBackAtlas, this.getcontext(),
						"gate/smallyun.png", 481, 1602);
		// 小关卡效果
		smallGateTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameBackAtlas, this.getcontext(),
						"gate/smallstar.png", 962, 1602, 5, 1);
		// 小关卡数字效果
		smallNumberTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameBackAtlas, this.getcontext(),
						"gate/smallnum.png", 962, 1669, 10, 1);
		smallLightTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameBackAtlas, this.getcontext(),
						"gate/smalllight.png", 0, 1853, 6, 1);
		gameBackAtlas.load();

		jewelsAtlas = new BitmapTextureAtlas(this.getManager(), 512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Jewel sheet of six columns by two rows, twelve tiles. Each jewel gets its own deepCopy
		// so its tile can change on its own; playClear switches a hit stone to tile 8.
		jewelsTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(jewelsAtlas, this.getcontext(),
						"game/star.png", 0, 0, 6, 2);
		jewelsAtlas.load();
		jewelsObstacleAtlas = new BitmapTextureAtlas(this.getManager(), 512,
				128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		jewelsObstacleTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(jewelsObstacleAtlas, this.getcontext(),
						"game/obstacle.png", 0, 0, 5, 2);
		jewelsObstacleAtlas.load();

		cellBackAtlas = new BitmapTextureAtlas(this.getManager(), 512, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		cellBackTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				cellBackAtlas, this.getcontext(), "game/cellback.png", 0, 0);
		cellBackAtlas.load();

		boomAtlas = new BitmapTextureAtlas(this.getManager(), 512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		vhboomTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				boomAtlas, this.getcontext(), "game/vhBoom.png", 0, 0);
		// Two by two tiles under the 61-pixel-high strip at y 0 that holds vhboomTr.
		boomTr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				boomAtlas, this.getcontext(), "game/boom.png", 0, 61, 2, 2);
		boomAtlas.load();

		gameTargetAtlas = new BitmapTextureAtlas(this.getManager(), 512, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		gameTargetBackTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTargetAtlas, this.getcontext(),
						"game/gametargetback.png", 0, 0);
		gameStoreSSTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTargetAtlas, this.getcontext(),
						"game/storeSs.png", 0, 114, 4, 1);
		// 游戏期间步骤时间状态
		gameTimeBackTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTargetAtlas, this.getcontext(),
						"game/timeBack.png", 0, 224);
		gameTimeFrontTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTargetAtlas, this.getcontext(),
						"game/timefront.png", 0, 279);
		gameTimeTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTargetAtlas, this.getcontext(), "game/time.png", 0, 324);
		gameSceneNumberTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameTargetAtlas, this.getcontext(),
						"game/gamegatenumber.png", 0, 379, 10, 1);
		// Six by two target icons. drawGameTarget and showThisGateTarget use the target code as
		// tile index, except code 61, which shows tile 6.
		targetTr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				gameTargetAtlas, this.getcontext(), "game/target.png", 0, 405,
				6, 2);
		// One column of three tiles. killOne uses tile 0, addFiveStep tile 1 and resetJewels tile
		// 2.
		useTr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				gameTargetAtlas, this.getcontext(), "game/use.png", 181, 405,
				1, 3);
		// 游戏最开始的背景
		startGameTargetBackTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameTargetAtlas, this.getcontext(),
						"game/startTarget.png", 0, 586);
		noClearTr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameTargetAtlas, this.getcontext(), "game/noclear.png", 0, 752);
		gameTargetAtlas.load();

		gamePassAtlas = new BitmapTextureAtlas(this.getManager(), 1024, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		gameOverBackTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePassAtlas, this.getcontext(),
						"game/gameoverback.png", 0, 0);
		gameOverLoseTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePassAtlas, this.getcontext(),
						"game/gameoverlose.png", 0, 642);
		gameOverStarTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePassAtlas, this.getcontext(),
						"game/gameoverstar.png", 371, 642);
		// Four tiles: 0 back to map, 1 next level, 2 the next-button form used while it is not
		// registered for touch, and 3 play again.
		gameOverButtonTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gamePassAtlas, this.getcontext(),
						"game/gameoverbutton.png", 0, 773, 4, 1);
		gameOverSunLightTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePassAtlas, this.getcontext(),
						"game/gameoversunlight.png", 481, 0);
		gameStoreButtonTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePassAtlas, this.getcontext(),
						"game/storebutton.png", 481, 900);
		gameStoreExitTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePassAtlas, this.getcontext(),
						"game/storeexit.png", 617, 900);
		gamePassAtlas.load();

		gameStoreBackAtlas = new BitmapTextureAtlas(this.getManager(), 512,
				1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		gameStoreBackTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameStoreBackAtlas, this.getcontext(),
						"game/storeback.png", 0, 0);
		gameStoreBackAtlas.load();

		gamePauseAtlas = new BitmapTextureAtlas(this.getManager(), 512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		gamePauseBackTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePauseAtlas, this.getcontext(),
						"game/pauseback.png", 0, 0);
		gamePauseButtonCTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePauseAtlas, this.getcontext(),
						"game/pausebuttonC.png", 327, 0);
		gamePauseButtonETr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePauseAtlas, this.getcontext(),
						"game/pausebuttonE.png", 327, 60);
		// Ten digit tiles indexed by digit value. drawPropNumber sets the tile from each parsed
		// digit.
		gameUseBoxNumberTr = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gamePauseAtlas, this.getcontext(),
						"gate/number.png", 0, 437, 10, 1);
		gameuseBoxKillOneTr = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gamePauseAtlas, this.getcontext(),
						"game/killone.png", 202, 437);
		gamePauseAtlas.load();

	}

	// 加载音效
	private void loadAudioResources() {
		// Both factories read from mfx/. Music and sounds sit in separate try blocks, so a failed
		// music load still lets the sounds load, but an exception in the second block skips every
		// sound after the failing one.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.musicBack = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this.getcontext(),
					"music/back.ogg");
			this.musicBack.setLooping(true);
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		// playSound numbers map onto these in order: 1 button, 2 hammer, 3 add steps, 4 reshuffle,
		// 5 bomb, 6 line bomb, 7 star, 8 same-colour clear, 9 normal clear.
		try {
			soundBtn = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/btn.ogg");
			soundBoxKillOne = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/killone.ogg");
			soundBoxaddSet = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/addset.ogg");
			soundBoxChange = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/change.ogg");
			soundBomb = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/bomb.ogg");
			soundVhBomb = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/vhbomb.mp3");
			soundStar = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/star.ogg");
			soundAllKill = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/allkill.mp3");
			soundClear = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this.getcontext(),
					"sound/clear.mp3");

		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// 音乐取反
	private void changeVoicesconfig(TiledSprite sp, String select) {
		// Flips the flag of whichever button was tapped, moves its tile one step (sound tiles 2
		// and 3, music tiles 0 and 1) and saves "1" or "0" at once. A restart therefore restores
		// the choice through openMenu. The select argument is not read.
		if (sp.equals(soundButton)) {
			if (soundPlay) {
				sp.setCurrentTileIndex(sp.getCurrentTileIndex() + 1);
				soundPlay = false;
				updateValue("voices", 1, "0");
			} else {
				sp.setCurrentTileIndex(sp.getCurrentTileIndex() - 1);
				soundPlay = true;
				updateValue("voices", 1, "1");
			}
		} else if (sp.equals(musicButton)) {
			if (musicPlay) {
				sp.setCurrentTileIndex(sp.getCurrentTileIndex() + 1);
				musicPlay = false;
				playMusic(musicPlay);
				updateValue("music", 1, "0");
			} else {
				sp.setCurrentTileIndex(sp.getCurrentTileIndex() - 1);
				musicPlay = true;
				playMusic(musicPlay);
				updateValue("music", 1, "1");
			}
		}

	}

	// 播放音效
	public static void playSound(int num) {
		// Does nothing when sound is switched off or num is outside 1 to 9. Callers in other
		// classes can reach it statically.
		if (soundPlay) {
			switch (num) {
			case 1:
				soundBtn.play();
				break;
			case 2:
				soundBoxKillOne.play();
				break;
			case 3:
				soundBoxaddSet.play();
				break;
			case 4:
				soundBoxChange.play();
				break;
			case 5:
				soundBomb.play();
				break;
			case 6:
				soundVhBomb.play();
				break;
			case 7:
				soundStar.play();
				break;
			case 8:
				soundAllKill.play();
				break;
			case 9:
				soundClear.play();
				break;
			}
		}
	}

	// 播放音乐
	private void playMusic(boolean ok) {
		// Pausing only when music is playing keeps pause from being called on a stopped track, for
		// example when the saved music flag is off at start.
		if (ok)
			musicBack.play();
		else if (musicBack.isPlaying())
			musicBack.pause();
	}

	/**
	 * Builds the scene skeleton and starts loading. The real screens are built later by loadScene,
	 * after the load callback signals completion.
	 */
	@Override
	protected Scene onCreateScene() {
		// The loop that follows must run before any other attachChild, so that child indexes
		// LAYER1 to LAYER5 refer to the layer entities and not to the loader sprite.
		this.mScene = new Scene();
		// 菜单menu htLayer
		for (int i = 0; i < LAYER_COUNT; i++) {
			mScene.attachChild(new Entity());
		}
		// Centred from the region size, e.g. a 110-pixel image on a 480-wide camera gives x = (480
		// - 110) / 2 = 185.
		this.loading = new Sprite(
				(CAMERA_WIDTH - jewelsBoomTr.getWidth()) / 2,
				(CAMERA_HEIGHT - jewelsBoomTr.getHeight()) / 2, jewelsBoomTr
						.deepCopy(), this.getVertexBufferObjectManager());
		mScene.attachChild(loading);
		this.loading.setRotationCenter(55, 55);
		// The first spin is registered here; its finish hands the sprite to loadGame, which keeps
		// spinning it until loading is done.
		loading.registerEntityModifier(new RotationModifier(1, 0, 360,
				new IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(true);
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pModifier.isAutoUnregisterWhenFinished();
						loadGame((Sprite) pItem);
					}
				}));
		// workToDo writes preference defaults first, because loadBitmapResources and
		// loadAudioResources do not read them but openMenu later does. onComplete only flips the
		// flag that the spinner loop polls.
		callBack = new IAsyncCallback() {
			public void workToDo() {
				initUseInfo();
				loadBitmapResources();
				loadAudioResources();
			}

			public void onComplete() {
				LoadGameOpen = true;
			}
		};
		asy.execute(callBack);
		this.mScene.setOnSceneTouchListener(this);
		sur = new SurfaceScrollDetector(this);
		clickD = new ClickDetector(Main_menu.this);
		// With this traversal, when sprites overlap the one added later is asked first, so buttons
		// attached after a background panel get the touch.
		this.mScene.setOnAreaTouchTraversalFrontToBack(); // 设置后方具有优先权（即后添加的有优先权！）
		this.mScene.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		return this.mScene;
	}

	/**
	 * 方法说明: 加载场景 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void loadScene() {
		// buildMenu must come before openMenu, which sets tiles and visibility on the menu
		// buttons. The other builders only create hidden sprites and batches, so their order among
		// themselves does not matter.
		buildMenu();
		buildSmallGate();
		openMenu();
		buildGameScene();
		buildGameTarget();
		buildStore();
		buildUseBox();
		buildPass();
		buildPause();
	}

	// 菜单介绍页
	/**
	 * 方法说明: 构造菜单层 简介: 这个方法大概总结了所有的菜单按钮，关卡星星，商店以及设置 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void buildMenu() {
		// Every menu sprite is created hidden and only openMenu shows them. The buttons' touch
		// areas stay registered for the life of the scene.
		menuBack = new Sprite(0, 0, menuBackTr, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER1).attachChild(menuBack);
		menuBack.setVisible(false);
		menuName = new Sprite(0, -20, menuNameTr, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER2).attachChild(menuName);
		// Name bobs between y -20 and 0, one second each way, forever.
		menuName.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveYModifier(1, -20, 0),
						new MoveYModifier(1, 0, -20))));
		menuName.setVisible(false);
		menuBird = new AnimatedSprite(580, 100, menubirdTr, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER3).attachChild(menuBird);
		menuBird.animate(new long[] { 100, 100 }, true);
		// Two-frame flap at 100 ms per frame while sliding from x 580 to -100 every ten seconds,
		// then jumping back.
		menuBird.registerEntityModifier(new LoopEntityModifier(
				new MoveXModifier(10, 580, -100)));
		menuBird.setVisible(false);
		menuP = new Sprite(0, (CAMERA_HEIGHT - menupTr.getHeight()) / 2 + 250,
				menupTr, this.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER3).attachChild(menuP);
		menuP.setVisible(false);
		menuStart = new Sprite((CAMERA_WIDTH - menustartTr.getWidth()) / 2,
				(CAMERA_HEIGHT - menustartTr.getHeight()) / 2 + 50,
				menustartTr, this.getVertexBufferObjectManager()) {
			// Acts only on finger-up while the menu is active, then leaves the menu for the level
			// map.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 1) {
					if (pSceneTouchEvent.isActionUp()) {
						System.out.println("这里开始了");
						playSound(1);
						closeMenu();
						openSmallGate();
					}
				}
				// Returning false lets the same touch also reach the scene listener and other
				// touch areas.
				return false;
			}
		};
		mScene.getChildByIndex(LAYER4).attachChild(menuStart);
		menuStart.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.7f, 1.0f, 0.8f),
						new ScaleModifier(0.7f, 0.8f, 1.0f))));
		this.mScene.registerTouchArea(menuStart);
		menuStart.setVisible(false);
		help = new Sprite(0, 0, helpTr, this.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER4).attachChild(help);
		help.setVisible(false);
		// Bottom-right corner. With tile width w, help sits at CAMERA_WIDTH - w, music at
		// CAMERA_WIDTH - 2w - 20 and sound at CAMERA_WIDTH - 3w - 40, a 20-pixel gap between
		// buttons.
		helpButton = new AnimatedSprite(CAMERA_WIDTH - setButtonTr.getWidth(),
				CAMERA_HEIGHT - setButtonTr.getHeight(), setButtonTr
						.deepCopy(), this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 1) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						// STATE -1 stops every menu button, and the back key's -1 branch calls
						// openMenu to leave the help page.
						STATE = -1;
						help.setVisible(true);
						menuBack.setVisible(true);
						menuName.setVisible(false);
						menuP.setVisible(false);
						menuBird.setVisible(false);
						menuStart.setVisible(false);
						helpButton.setVisible(false);
						musicButton.setVisible(false);
						soundButton.setVisible(false);
						MenuExit.setVisible(false);
					}

				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER4).attachChild(helpButton);
		helpButton.setVisible(false);
		helpButton.setCurrentTileIndex(5);
		this.mScene.registerTouchArea(helpButton);
		musicButton = new AnimatedSprite(CAMERA_WIDTH
				- (setButtonTr.getWidth() * 2) - 20, CAMERA_HEIGHT
				- setButtonTr.getHeight(), setButtonTr.deepCopy(), this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 1) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						// changeVoicesconfig already starts or pauses the music for this button,
						// and playMusic is then called again with the same flag.
						changeVoicesconfig(musicButton, "2");
						playMusic(musicPlay);
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER4).attachChild(musicButton);
		musicButton.setVisible(false);
		musicButton.setCurrentTileIndex(0);
		this.mScene.registerTouchArea(musicButton);
		soundButton = new AnimatedSprite(CAMERA_WIDTH
				- (setButtonTr.getWidth() * 3) - 40, CAMERA_HEIGHT
				- setButtonTr.getHeight(), setButtonTr.deepCopy(), this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 1) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						changeVoicesconfig(soundButton, "1");
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER4).attachChild(soundButton);
		soundButton.setVisible(false);
		soundButton.setCurrentTileIndex(2);
		this.mScene.registerTouchArea(soundButton);
		// Bottom-left corner, tile 4. Tapping it ends the process directly rather than finishing
		// the activity.
		MenuExit = new AnimatedSprite(10, CAMERA_HEIGHT
				- setButtonTr.getHeight(), setButtonTr.deepCopy(), this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 1) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER4).attachChild(MenuExit);
		MenuExit.setVisible(false);
		MenuExit.setCurrentTileIndex(4);
		this.mScene.registerTouchArea(MenuExit);
	}

	/**
	 * 方法说明: 打开菜单 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void openMenu() {
		// Reads the saved flags (1 means on) into soundPlay and musicPlay and sets the button
		// tiles to match: sound 2 on or 3 off, music 0 on or 1 off.
		if (getValue("voices", 1) == 1) {
			soundPlay = true;
			soundButton.setCurrentTileIndex(2);
		} else {
			soundPlay = false;
			soundButton.setCurrentTileIndex(3);
		}
		if (getValue("music", 1) == 1) {
			musicPlay = true;
			musicButton.setCurrentTileIndex(0);
		} else {
			musicPlay = false;
			musicButton.setCurrentTileIndex(1);
		}
		// 音乐处
		playMusic(musicPlay);
		// Brings the view back to the top of the level map after scrolling.
		camera.setCenter(240, 400);
		help.setVisible(false);
		menuBack.setVisible(true);
		menuName.setVisible(true);
		menuP.setVisible(true);
		menuBird.setVisible(true);
		menuStart.setVisible(true);
		helpButton.setVisible(true);
		musicButton.setVisible(true);
		soundButton.setVisible(true);
		MenuExit.setVisible(true);
		// Set last, after everything is visible, so the buttons come alive only once the menu is
		// fully shown.
		STATE = 1;
	}

	/**
	 * 方法说明: 关闭系统菜单 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void closeMenu() {
		// Only hides sprites; STATE is not changed here, so callers set it.
		menuBack.setVisible(false);
		menuName.setVisible(false);
		menuP.setVisible(false);
		menuBird.setVisible(false);
		menuStart.setVisible(false);
		helpButton.setVisible(false);
		musicButton.setVisible(false);
		soundButton.setVisible(false);
		MenuExit.setVisible(false);
	}

	/**
	 * 方法说明: 关卡数据的初始化 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	public void initInfo() {
		// Parses gate/LevelXY.lvl: the root "level" element sizes levelPoint, and each entity
		// stores its x, y and type in the slot its type selects.
		LevelLoader ll = new LevelLoader();
		ll.setAssetBasePath("gfx/");
		ll.registerEntityLoader("level", new IEntityLoader() {
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes,
						"width");
				// Every slot is pre-filled, so an entity type that never appears leaves a Points
				// at its default values, not null.
				levelPoint = new Points[width];
				for (int i = 0; i < levelPoint.length; i++) {
					levelPoint[i] = new Points();
				}
				return mScene;
			}
		});
		ll.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y);
				final int type = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);
				// The type attribute is the array index, so types must run from 0 to width - 1; a
				// larger type throws ArrayIndexOutOfBoundsException during parsing.
				levelPoint[type].setX(x);
				levelPoint[type].setY(y);
				levelPoint[type].setAttrbi(type);
				return null;
			}
		});
		try {
			ll.loadLevelFromAsset(this.getAssets(), "gate/LevelXY.lvl");
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * 方法说明: 构造小关卡的 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void buildSmallGate() {
		smallGate = new Gate(mScene, mEngine, gameBackAtlas, gameBack1Tr,
				gameBack2Tr, gameBack3Tr, gameBack4Tr, gameBack5Tr,
				gameBack6Tr, gameBack7Tr, gameBack8Tr, smallYun2Tr,
				smallNameTr, smallYunLayerTr, smallGateTr, smallNumberTr, this);
		smallLight = new AnimatedSprite(0, 0, smallLightTr,
				this.getVertexBufferObjectManager());
		smallLight.setVisible(false);
		smallLight.animate(new long[] { 100, 100, 200, 200, 100, 200 }, 0, 5,
				true);
		mScene.getChildByIndex(LAYER2).attachChild(smallLight);

	}

	/**
	 * 方法说明: 打开显示的菜单 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void openSmallGate() {
		// Restores the map scroll saved by closeSmallGate.
		camera.setCenter(240, getValue("cameraCY", 1));
		// Keeps the name strip at the bottom of the view: centre Y + 400 is the bottom edge when
		// the view is 800 high.
		smallGate.smallName.setPosition(0, camera.getCenterY() + 400
				- smallGate.smallName.getHeight());
		smallGate.drawGate();
		// nowGate is a zero-based levelPoint index, so the glow marks the newest unlocked level.
		int nowMaxSmallgate = getValue("nowGate", 1);
		// Centres the glow on the level's star tile: tile centre = point + tile size / 2, minus
		// half the glow size. A 60-pixel tile at x 100 with a 90-pixel glow puts the glow at 100 +
		// 30 - 45 = 85.
		smallLight.setPosition(levelPoint[nowMaxSmallgate].getX()
				+ smallGateTr.getWidth() / 2 - smallLight.getWidth() / 2,
				levelPoint[nowMaxSmallgate].getY() + smallGateTr.getHeight()
						/ 2 - smallLight.getHeight() / 2);
		smallLight.setVisible(true);
	}

	private void closeSmallGate() {
		// Saves the camera's centre Y as an integer so openSmallGate can reopen the map at the
		// same scroll.
		smallGate.closeSmall();
		smallLight.setVisible(false);
		updateValue("cameraCY", 1, String
				.valueOf((int) camera.getCenterY()));
	}

	/**
	 * 方法说明: 检查点击关卡 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void checkClickLevel(float x, float y) {
		// Hit-tests each level point's tile rectangle, using strict comparisons so a tap exactly
		// on an edge misses. Taps come in scene coordinates, so map scrolling is already accounted
		// for.
		for (int i = 0; i < levelPoint.length; i++) {
			if (x > levelPoint[i].getX()
					&& x < levelPoint[i].getX() + smallGateTr.getWidth()
					&& y > levelPoint[i].getY()
					&& y < levelPoint[i].getY() + smallGateTr.getHeight()) {
				Main_menu.playSound(1);
				// The "level" field is one-based, so index i + 1 is this point's unlock flag.
				if (getValue("level", i + 1) == 1) {
					nowLevel = i + 1;
					// Levels 1 and 2 open without checking payinfo; level 3 and later need
					// checkGame to be true, otherwise a purchase of LEASE_PAYCODE1 is started.
					if (nowLevel < 3) {
						loadLevel(levelPoint[i].getAttrbi() + 1);
						showThisGateTarget();
						// TEMPSTATE blocks all input while the target banner plays; the banner's
						// finish sets STATE to 3.
						STATE = TEMPSTATE;
						spceialJewels.clear();
						return;
					} else {
						if (checkGame()) {
							loadLevel(levelPoint[i].getAttrbi() + 1);
							showThisGateTarget();
							STATE = TEMPSTATE;
							spceialJewels.clear();
							return;
						} else {
							// No return here, so the loop keeps testing the remaining points.
							purchase.order(Main_menu.this,LEASE_PAYCODE1, 1,listener);
						}
					}
				} else {
					// Message 4 makes the handler show the not-unlocked toast on the thread that
					// built it.
					Message msg = new Message();
					msg.what = 4;
					mHandler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * 方法说明: 加载关卡 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void loadLevel(final int level) {
		// Clears the target fields to -10 and the colour list, then parses level/<level>.lvl.
		// Cells the file does not list keep the value they had in cellList.
		color.clear();
		gameTargetScore = -10;
		gameTarget1Attrbi = -10;
		gameTarget1Number = -10;
		gameTarget2Attrbi = -10;
		gameTarget2Number = -10;
		gameTarget3Attrbi = -10;
		gameTarget3Number = -10;
		gameStepNumber = -10;
		gameTargetNumber = -10;
		gameThisScore = 0; // 这次关卡得分
		LevelLoader levell = new LevelLoader();
		levell.setAssetBasePath("level/");
		levell.registerEntityLoader("level", new IEntityLoader() {
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				// getIntAttributeOrThrow throws if any of these root attributes is missing, so
				// every level file must carry all nine.
				gameTargetScore = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_SCORE);
				gameTargetNumber = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_NUMBER);
				gameTarget1Attrbi = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_ATTRBI_1);
				gameTarget1Number = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_NUMBER_1);
				gameTarget2Attrbi = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_ATTRBI_2);
				gameTarget2Number = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_NUMBER_2);
				gameTarget3Attrbi = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_ATTRBI_3);
				gameTarget3Number = SAXUtils.getIntAttributeOrThrow(
						pAttributes, TARGET_NUMBER_3);
				gameStepNumber = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TARGET_STEP);
				// Kept as the full-bar reference for drawGameTarget.
				gameStepNumberCopy = gameStepNumber;
				return mScene;
			}
		});
		levell.registerEntityLoader(TAG_ENTITY, new IEntityLoader() {
			public IEntity onLoadEntity(String pEntityName,
					Attributes pAttributes) {
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y);
				final int attrbi = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);
				// x is the column and y the row, matching cellList[col][row].
				cellList[x][y] = attrbi;
				// Collects each new code below 6 once; a level using codes 3, 0, 3, 8 and 5 gives
				// [3, 0, 5], so refills only produce those colours.
				if (!color.contains(attrbi) && attrbi < 6) {
					color.add(attrbi);
				}
				return null;
			}
		});
		try {
			// The level number is the file name, e.g. 4 reads level/4.lvl.
			levell.loadLevelFromAsset(this.getAssets(), level + ".lvl");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 方法说明: 构建游戏场景,这里没有构建背景，用关卡大背景，所以这里是构建游戏的格子背景，和走步数时候的所有动画效果
	 * 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	private void buildGameScene() {
		// obstacle is a stamp, never attached itself: openGameScene moves it and sets its tile,
		// and each draw copies that state into obstacleBatch, up to 64 draws.
		obstacle = new AnimatedSprite(0, 0, jewelsObstacleTr, this
				.getVertexBufferObjectManager());
		obstacle.setSize(JEWELS_WIDTH, JEWELS_HEIGHT);
		obstacleBatch = new SpriteBatch(jewelsObstacleAtlas, 64, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER3).attachChild(obstacleBatch);
		obstacleBatch.setVisible(false);
		// Allocated once here; loadLevel writes into this same array for every level.
		cellList = new int[JEWELS_COL][JEWELS_ROW];
		gameBackBatch = new SpriteBatch(gameBackAtlas, 10, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER1).attachChild(gameBackBatch);
		gameBackBatch.setVisible(false);
		cellBack = new Sprite(0, JEWELS_UP, cellBackTr, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER2).attachChild(cellBack);
		cellBack.setVisible(false);
		noClear = new Sprite(0, 0, noClearTr, this
				.getVertexBufferObjectManager());
		noClear.setVisible(false);
		mScene.getChildByIndex(LAYER4).attachChild(noClear);
		// The banner background is drawn into the batch rather than attached, so the batch alone
		// is what slides on screen.
		startGameTargetBack = new Sprite(0, 0, startGameTargetBackTr, this
				.getVertexBufferObjectManager());
		startGameTargetBackBatch = new SpriteBatch(gameTargetAtlas, 20, this
				.getVertexBufferObjectManager());
		startGameTargetBackBatch.setVisible(false);
		mScene.getChildByIndex(LAYER4).attachChild(startGameTargetBackBatch);

	}

	/**
	 * 方法说明: 构造宝石 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	private Jewels buildJewels(int x, int y, int attrbi1, int attrbi2) {
		Jewels j;
		// The new jewel gets its own copy of the jewel texture region so its tile can change on
		// its own.
		if (!JewelsToReuse.isEmpty()) {
			j = Jewels.reuse(x, y, attrbi1, attrbi2);
		} else {
			j = new Jewels(x, y, jewelsTr.deepCopy(), this
					.getVertexBufferObjectManager(), attrbi1, attrbi2, mScene,
					this);
		}
		j.setVisible(true);
		// A pooled jewel may still carry a special's tint or a shrink scale, so colour and scale
		// are reset before reuse.
		j.setColor(1, 1, 1);
		j.setScale(1.0f);
		return j;
	}

	/**
	 * 方法说明: 展示目标 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	private void showThisGateTarget() {
		// Draws the banner background and one 50-pixel icon per target at x 120, 220 and 320, y
		// 75. A target count other than 1, 2 or 3 draws the background alone.
		startGameTargetBackBatch.draw(startGameTargetBack);
		gameTarget.setSize(50, 50);
		if (gameTargetNumber == 1) {
			// Code 61 (a hit stone) has no own icon tile and shows tile 6.
			if (gameTarget1Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget1Attrbi);
			}
			gameTarget.setPosition(120, 75);
			startGameTargetBackBatch.draw(gameTarget);
		} else if (gameTargetNumber == 2) {
			if (gameTarget1Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget1Attrbi);
			}
			gameTarget.setPosition(120, 75);
			startGameTargetBackBatch.draw(gameTarget);
			if (gameTarget2Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget2Attrbi);
			}
			gameTarget.setPosition(220, 75);
			startGameTargetBackBatch.draw(gameTarget);
		} else if (gameTargetNumber == 3) {
			if (gameTarget1Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget1Attrbi);
			}
			gameTarget.setPosition(120, 75);
			startGameTargetBackBatch.draw(gameTarget);
			if (gameTarget2Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget2Attrbi);
			}
			gameTarget.setPosition(220, 75);
			startGameTargetBackBatch.draw(gameTarget);
			if (gameTarget3Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget3Attrbi);
			}
			gameTarget.setPosition(320, 75);
			startGameTargetBackBatch.draw(gameTarget);
		}
		startGameTargetBackBatch.submit();
		// Slides the banner from y -100 to 317 (200 + 3 * 39) in 0.2 s, holds it one second, then
		// slides it off to y 900.
		startGameTargetBackBatch
				.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifierListener() {
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// The map is closed and the board built as soon as the banner
								// starts, so the board is ready behind it.
								pItem.setVisible(true);
								closeSmallGate();
								openGameScene();
							}

							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								pModifier.isAutoUnregisterWhenFinished();
								pItem.setVisible(false);
								// Input opens only after the banner has left.
								STATE = 3;
							}
						}, new MoveYModifier(0.2f, -100, 200 + 3 * 39),
						new DelayModifier(1.0f), new MoveYModifier(0.2f,
								200 + 3 * 39, 900)));

	}

	/**
	 * 方法说明: 打开游戏场景 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	private void openGameScene() {
		// 开启目标状态栏
		drawGameTarget();
		// 游戏界面居中
		camera.setCenter(240, 400);
		// 宝石的制造
		for (int i = 0; i < JEWELS_COL; i++) {
			// Scans every cell. Codes up to 7 become jewels, and codes 8 to 17 become obstacle
			// stamps with tile index code - 8, e.g. 12 draws tile 4.
			for (int j = 0; j < JEWELS_ROW; j++) {
				int cellType = cellList[i][j];
				// This also covers -1, so an empty cell gets a jewel here as well.
				if (cellType <= 7) {
					buildJewels(i, j, cellType, 0);
				} else {
					if (cellType == 8) {
						obstacle.setCurrentTileIndex(0);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 9) {
						obstacle.setCurrentTileIndex(1);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 10) {
						obstacle.setCurrentTileIndex(2);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 11) {
						obstacle.setCurrentTileIndex(3);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 12) {
						obstacle.setCurrentTileIndex(4);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 13) {
						obstacle.setCurrentTileIndex(5);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 14) {
						obstacle.setCurrentTileIndex(6);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 15) {
						obstacle.setCurrentTileIndex(7);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 16) {
						obstacle.setCurrentTileIndex(8);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					} else if (cellType == 17) {
						obstacle.setCurrentTileIndex(9);
						obstacle.setPosition(i * JEWELS_WIDTH, j * JEWELS_HEIGHT
								+ JEWELS_UP);
					}
					// Drawn once per obstacle cell after the tile and position are set; a code
					// above 17 redraws the stamp with its last tile and position.
					obstacleBatch.draw(obstacle);
				}
			}
		}
		// Submitting once after the loop uploads all obstacle stamps together.
		obstacleBatch.submit();
		obstacleBatch.setVisible(true);
		// Levels 1..8 pick background 1 and 9..16 pick background 2.
		switch ((nowLevel - 1) / 8) {
		case 0:
			smallGate.gameBack1.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack1);
			break;
		case 1:
			smallGate.gameBack2.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack2);
			break;
		case 2:
			smallGate.gameBack3.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack3);
			break;
		case 3:
			smallGate.gameBack4.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack4);
			break;
		case 4:
			smallGate.gameBack5.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack5);
			break;
		case 5:
			smallGate.gameBack6.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack6);
			break;
		case 6:
			smallGate.gameBack7.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack7);
			break;
		case 7:
			smallGate.gameBack8.setPosition(0, 0);
			gameBackBatch.draw(smallGate.gameBack8);
			break;
		}
		// (nowLevel - 1) / 8 maps level 64 to case 7, the last image; any level above 64 selects
		// no case and draws no background.
		gameBackBatch.submit();
		gameBackBatch.setVisible(true);
		cellBack.setVisible(true);
		//绘制道具数量
		drawPropNumber();
	}

	/**
	 * 方法说明: 关闭游戏状态栏 简介: 本方法被调用执行者：玩家/系统 参数说明： 其他：无
	 */
	private void closeGameScene() {
		// Hides the board parts and returns every live jewel to the pool. The obstacle and
		// background batches are only hidden.
		obstacleBatch.setVisible(false);
		gameBackBatch.setVisible(false);
		cellBack.setVisible(false);
		// 宝石
		while (!useJewels.isEmpty()) {
			// Removing while stepping by index skips every second jewel: with A, B, C, D the first
			// pass moves A and C, so the outer while runs again for B and D.
			for (int i = 0; i < useJewels.size(); i++) {
				Jewels tempJ = useJewels.get(i);
				JewelsToReuse.add(tempJ);
				useJewels.remove(tempJ);
				tempJ.setVisible(false);
			}
		}
		gameTargetBatch.setVisible(false);
		gameStorSS.setVisible(false);
		killOne.setVisible(false);
		addFiveStep.setVisible(false);
		resetJewels.setVisible(false);
		propNumberBatch.setVisible(false);
	}

	// 构建目标栏
	/**
	 * 方法说明: 构造游戏目标栏 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	private void buildGameTarget() {
        // The status bar's sprites are stamps drawn into gameTargetBatch, up to 50 draws; only the
        // store button is attached and touchable itself.
        gameTargetBatch = new SpriteBatch(gameTargetAtlas, 50, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER4).attachChild(gameTargetBatch);
		gameTargetBatch.setVisible(false);
		gameTargetBack = new Sprite(0, 0, gameTargetBackTr, this
				.getVertexBufferObjectManager());
		gameStorSS = new AnimatedSprite(CAMERA_WIDTH - gameStoreSSTr.getWidth(), 0, gameStoreSSTr, this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Opens the store over the board. STATE 6 freezes board input and enables the
				// store buttons.
				if (STATE == 3) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						STATE = 6;
						openTouch = true;
						storeBack.setVisible(true);
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER4).attachChild(gameStorSS);
		gameStorSS.setVisible(false);
		gameStorSS.animate(new long[] { 200, 200, 200, 200 }, true);
		this.mScene.registerTouchArea(gameStorSS);
		// These three bar sprites are positioned here but drawGameTarget sets the position again
		// before each draw.
		gameTimeBack = new Sprite(0, JEWELS_UP - gameTimeBackTr.getHeight(),
				gameTimeBackTr, this.getVertexBufferObjectManager());
		gametime = new Sprite(0, JEWELS_UP - gameTimeTr.getHeight(), gameTimeTr,
				this.getVertexBufferObjectManager());
		gameTimeFront = new Sprite(0, JEWELS_UP - gameTimeFrontTr.getHeight(),
				gameTimeFrontTr, this.getVertexBufferObjectManager());
		gameTarget = new AnimatedSprite(0, 0, targetTr, this
				.getVertexBufferObjectManager());
		gameSceneNumber = new AnimatedSprite(0, 0, gameSceneNumberTr, this
				.getVertexBufferObjectManager());
	}

	private void buildStore() {
		// The store panel is centred, and its buttons are children, so their coordinates are
		// relative to the panel: right edge minus button width minus 30, at fixed row heights from
		// 105 to 722.
		storeBack = new Sprite((CAMERA_WIDTH - gameStoreBackTr.getWidth()) / 2,
				(CAMERA_HEIGHT - gameStoreBackTr.getHeight()) / 2,
				gameStoreBackTr, this.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER5).attachChild(storeBack);
		storeBack.setVisible(false);
		// Top-right corner of the panel, 15 pixels down.
		storeExit = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreExitTr.getWidth(), 15, gameStoreExitTr, this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Closing waits for a 0.2 s shrink; the click sound, hiding and STATE 3 happen
				// only when it finishes, then the scale goes back to 1.
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						storeExit.registerEntityModifier(new ScaleModifier(0.2f,
								1.0f, 0.8f, new IEntityModifierListener() {
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										playSound(1);
										System.out.println("退出点击了");
										storeBack.setVisible(false);
										STATE = 3;
										pModifier.isAutoUnregisterWhenFinished();
										pItem.setScale(1.0f);
									}
								}));

					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeExit);
		this.mScene.registerTouchArea(storeExit);
		// Each buy button acts only when the store is open and the latch is set, and orders its
		// own LEASE_PAYCODE constant through the shared listener.
		storeKillOne = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 105, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE2, 1,listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeKillOne);
		this.mScene.registerTouchArea(storeKillOne);
		storeaddFiveStep = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 180, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE3, 1,listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeaddFiveStep);
		this.mScene.registerTouchArea(storeaddFiveStep);
		storeresetJewels = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 260, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE4, 1,listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeresetJewels);
		this.mScene.registerTouchArea(storeresetJewels);
		storeTao1 = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 335, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							// libao1 0 allows the purchase; 1 shows message 5 and reopens the
							// latch. Any other saved value does neither, leaving the latch closed.
							if(getValue("libao1", 1) == 0){
							   purchase.order(Main_menu.this,LEASE_PAYCODE5, 1,listener);
							}else if(getValue("libao1", 1)==1){
								Message msg = new Message();
								msg.what = 5;
								mHandler.sendMessage(msg);
								openTouch = true;
							}
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeTao1);
		this.mScene.registerTouchArea(storeTao1);
		storeTao2 = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 413, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE6, 1,listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeTao2);
		this.mScene.registerTouchArea(storeTao2);
		storeTao3 = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 483, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE7, 1, listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeTao3);
		this.mScene.registerTouchArea(storeTao3);
		storeTao4 = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 568, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this, LEASE_PAYCODE8, 1, listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeTao4);
		this.mScene.registerTouchArea(storeTao4);
		storeTao5 = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 641, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE9, 1, listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeTao5);
		this.mScene.registerTouchArea(storeTao5);
		storeTao6 = new Sprite(gameStoreBackTr.getWidth()
				- gameStoreButtonTr.getWidth() - 30, 722, gameStoreButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 6) {
					if (pSceneTouchEvent.isActionUp()) {
						if(openTouch){
							playSound(1);
							openTouch = false;
							purchase.order(Main_menu.this,LEASE_PAYCODE10, 1, listener);
						}
					}
				}
				return false;
			}
		};
		storeBack.attachChild(storeTao6);
		this.mScene.registerTouchArea(storeTao6);
	}

	private void buildPause() {
		// Centred pause panel with two child buttons at fixed offsets inside it. Both act only in
		// STATE 5, which the back key sets during play.
		pauseBack = new Sprite((CAMERA_WIDTH - gamePauseBackTr.getWidth()) / 2,
				(CAMERA_HEIGHT - gamePauseBackTr.getHeight()) / 2,
				gamePauseBackTr, this.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER5).attachChild(pauseBack);
		pauseBack.setVisible(false);
		pauseContinue = new Sprite(30, 250, gamePauseButtonCTr, this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Resumes play by restoring STATE 3 and hiding the panel; the board was never
				// hidden.
				if (STATE == 5) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						STATE = 3;
						pauseBack.setVisible(false);
					}
				}
				return false;
			}
		};
		pauseBack.attachChild(pauseContinue);
		this.mScene.registerTouchArea(pauseContinue);
		pauseExit = new Sprite(185, 250, gamePauseButtonETr, this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 5) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						// Leaves the level: the board goes back to the pools and the map reopens
						// at its saved scroll.
						STATE = 2;
						closeGameScene();
						openSmallGate();
						pauseBack.setVisible(false);
					}
				}
				return false;
			}
		};
		pauseBack.attachChild(pauseExit);
		this.mScene.registerTouchArea(pauseExit);
	}

	private void buildUseBox() {
			// Hammer image used while the hammer tool is armed; attached on layer 5 so it draws
			// over the board.
			gameuseBoxKillOne = new Sprite(0, 0, gameuseBoxKillOneTr, this.getVertexBufferObjectManager());
			mScene.getChildByIndex(LAYER5).attachChild(gameuseBoxKillOne);
			gameuseBoxKillOne.setVisible(false);
		killOne = new AnimatedSprite(25, CAMERA_HEIGHT - useTr.getHeight(),
				useTr.deepCopy(), this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 3) {
					if (pSceneTouchEvent.isActionUp()) {
						// One props1 unit is spent as soon as the tool is armed, before a target
						// jewel is chosen. The count is written back at once, and the number row
						// is redrawn.
						int temp = getValue("props1", 1);
						if (temp > 0) {
							playSound(1);
							gameuseBoxKillOne.setPosition(200, 400);
							gameuseBoxKillOne.setVisible(true);
						    // STATE 10 sends the next board tap to the hammer branch of
						    // onSceneTouchEvent instead of a normal group clear.
						    STATE = 10;
						    updateValue("props1", 1,String.valueOf(temp-1));
						   drawPropNumber();
						} else {
							Message msg = new Message();
							msg.what = 1;
							mHandler.sendMessage(msg);
						}
					}
				}
				return false;
			}
		};
		killOne.setVisible(false);
		killOne.setCurrentTileIndex(0);
		mScene.getChildByIndex(LAYER4).attachChild(killOne);
		this.mScene.registerTouchArea(killOne);
		addFiveStep = new AnimatedSprite(175, CAMERA_HEIGHT
				- useTr.getHeight(), useTr.deepCopy(), this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 3) {
					if (pSceneTouchEvent.isActionUp()) {
						System.out.println("这里点击了addFiveStep");
						// Adds five steps without changing gameStepNumberCopy, so the bar can grow
						// past full width: with 20 steps loaded and 18 left, 23 steps draws at
						// 23/20 of the bar.
						int temp = getValue("props2", 1);
						if (temp > 0) {
							playSound(3);
							gameStepNumber = gameStepNumber + 5;
							drawGameTarget();
							updateValue("props2", 1,String.valueOf(temp-1));
							drawPropNumber();
						} else {
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}
					}
				}
				return false;
			}
		};
		addFiveStep.setVisible(false);
		addFiveStep.setCurrentTileIndex(1);
		mScene.getChildByIndex(LAYER4).attachChild(addFiveStep);
		this.mScene.registerTouchArea(addFiveStep);
		resetJewels = new AnimatedSprite(330, CAMERA_HEIGHT
				- useTr.getHeight(), useTr.deepCopy(), this
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 3) {
					if (pSceneTouchEvent.isActionUp()) {
						System.out.println("这里点击了resetJewels");
						// Spends one props3 unit and reshuffles the board without costing a step.
						int temp = getValue("props3", 1);
						if (temp > 0) {
							playSound(4);
							updateValue("props3", 1,String.valueOf(temp-1));
							drawPropNumber();
							washJewels();
						} else {
							Message msg = new Message();
							msg.what = 3;
							mHandler.sendMessage(msg);
						}
					}
				}
				return false;
			}
		};
		resetJewels.setVisible(false);
		resetJewels.setCurrentTileIndex(2);
		mScene.getChildByIndex(LAYER4).attachChild(resetJewels);
		this.mScene.registerTouchArea(resetJewels);
		useBoxNumber = new AnimatedSprite(0, 0, gameUseBoxNumberTr, this.getVertexBufferObjectManager());
		// Capacity 100 draws for the three tool counts.
		propNumberBatch = new SpriteBatch(gamePauseAtlas, 100, this.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER4).attachChild(propNumberBatch); 
		propNumberBatch.setVisible(false);
	}
    //更新道具个数
	public void drawPropNumber(){
		// Splits each saved count into single characters and draws one digit tile per character,
		// tool counts at x bases 80, 230 and 390, y 750.
		String[] digits1 = String.valueOf(getValue("props1", 1)).split("");
		for (int j = 0; j < digits1.length; j++) {
			// The empty-string check skips an empty leading element that split("") can produce.
			if (!digits1[j].equals("")) {
				useBoxNumber.setCurrentTileIndex(Integer.parseInt(digits1[j]));
				// Digit j sits at base + w/5 + w * j; count 12 with 20-pixel digits puts "1" at 84
				// and "2" at 104 on the first tool. j also counts a skipped empty element.
				useBoxNumber.setPosition(80+useBoxNumber.getWidth() / 5 + useBoxNumber.getWidth() * j , 750);
				propNumberBatch.draw(useBoxNumber);
			}
		}
		String[] digits2 = String.valueOf(getValue("props2", 1)).split("");
		for (int j = 0; j < digits2.length; j++) {
			if (!digits2[j].equals("")) {
				useBoxNumber.setCurrentTileIndex(Integer.parseInt(digits2[j]));
				useBoxNumber.setPosition(230+useBoxNumber.getWidth() / 5 + useBoxNumber.getWidth() * j  , 750);
				propNumberBatch.draw(useBoxNumber);
			}
		}
		String[] digits3 = String.valueOf(getValue("props3", 1)).split("");
		for (int j = 0; j < digits3.length; j++) {
			if (!digits3[j].equals("")) {
				useBoxNumber.setCurrentTileIndex(Integer.parseInt(digits3[j]));
				useBoxNumber.setPosition(390+useBoxNumber.getWidth() / 5 + useBoxNumber.getWidth() * j , 750);
				propNumberBatch.draw(useBoxNumber);
			}
		}
		propNumberBatch.submit();
		propNumberBatch.setVisible(true);
	}

	// 洗宝石
	private void washJewels() {
		// Gathers the ordinary jewels (codes 0 to 5) from the board, shuffles them, and deals them
		// back into the ordinary cells. Stones and obstacles do not move. Random.nextInt needs a
		// bound above zero, so at least one ordinary jewel must be on the board.
		ArrayList<Jewels> tempJewels = new ArrayList<Jewels>();
		for (int i = 0; i < useJewels.size(); i++) {
			Jewels j = useJewels.get(i);
			if (j.getmAttrbi1() >= 0 && j.getmAttrbi1() <= 5) {
				tempJewels.add(j);
			}
		}
		// One hundred random pair swaps; a pair can be the same index, which leaves the list
		// unchanged.
		for (int i = 0; i < 100; i++) {
			Random rand = new Random();
			int firstIndex = rand.nextInt(tempJewels.size());
			int secondIndex = rand.nextInt(tempJewels.size());
			Jewels j = tempJewels.get(firstIndex);
			tempJewels.set(firstIndex, tempJewels.get(secondIndex));
			tempJewels.set(secondIndex, j);
		}
		int count = 0;
		// Walks columns then rows and hands out shuffled jewels in that order. It assumes the
		// number of cells holding codes 0 to 5 equals the number of jewels gathered, and moves
		// each jewel directly without animation.
		for (int i = 0; i < JEWELS_COL; i++) {
			for (int j = 0; j < JEWELS_ROW; j++) {
				if (cellList[i][j] >= 0 && cellList[i][j] <= 5) {
					Jewels jew = tempJewels.get(count);
					jew.setmCol(i);
					jew.setmRow(j);
					cellList[i][j] = jew.getmAttrbi1();
					jew.setPosition(jew.getmCol() * JEWELS_WIDTH, jew.getmRow()
							* JEWELS_HEIGHT + JEWELS_UP);
					count++;
				}
			}
		}
	}

	/**
	 * 方法说明: 画游戏目标栏 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	private void drawGameTarget() {
		// Shows the tool buttons and store button, then draws the whole status bar: background,
		// step bar, target icons with their remaining counts, steps left and score. It is called
		// after every removed jewel.
		resetJewels.setVisible(true);
		killOne.setVisible(true);
		addFiveStep.setVisible(true);
		gameTargetBatch.draw(gameTargetBack);
		gameStorSS.setVisible(true);
		// The same bar background is drawn twice, just above the board and at the bottom of the
		// screen.
		gameTimeBack.setPosition(0, JEWELS_UP - gameTimeBackTr.getHeight());
		gameTargetBatch.draw(gameTimeBack);
		gameTimeBack.setPosition(0, CAMERA_HEIGHT - gameTimeBackTr.getHeight());
		gameTargetBatch.draw(gameTimeBack);
		// Bar width is full width / loaded steps * steps left: a 400-pixel bar with 20 steps
		// loaded and 7 left is 140 pixels wide.
		gametime.setWidth((gameTimeTr.getWidth() / gameStepNumberCopy)
				* gameStepNumber);
		gameTargetBatch.draw(gametime);
		gameTargetBatch.draw(gameTimeFront);
		// Icons shrink to 30 pixels at y 10, x 120, 220 and 320 for targets one to three.
		gameTarget.setSize(30, 30);
		if (gameTargetNumber == 1) {
			if (gameTarget1Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget1Attrbi);
			}
			gameTarget.setPosition(120, 10);
			gameTargetBatch.draw(gameTarget);
			// Counts are drawn digit by digit at x 100, 200 or 300 + w/5 + w * j, just under their
			// icons.
			String[] digits1 = String.valueOf(gameTarget1Number).split("");
			for (int j = 0; j < digits1.length; j++) {
				if (!digits1[j].equals("")) {
					gameSceneNumber
							.setCurrentTileIndex(Integer.parseInt(digits1[j]));
					gameSceneNumber.setPosition(100
							+ gameSceneNumber.getWidth() / 5
							+ gameSceneNumber.getWidth() * j, 60 / 2
							+ gameSceneNumber.getHeight() / 2 - 5);
					gameTargetBatch.draw(gameSceneNumber);
				}
			}
		} else if (gameTargetNumber == 2) {
			if (gameTarget1Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget1Attrbi);
			}
			gameTarget.setPosition(120, 10);
			gameTargetBatch.draw(gameTarget);
			String[] digits1 = String.valueOf(gameTarget1Number).split("");
			for (int j = 0; j < digits1.length; j++) {
				if (!digits1[j].equals("")) {
					gameSceneNumber
							.setCurrentTileIndex(Integer.parseInt(digits1[j]));
					gameSceneNumber.setPosition(100
							+ gameSceneNumber.getWidth() / 5
							+ gameSceneNumber.getWidth() * j, 60 / 2
							+ gameSceneNumber.getHeight() / 2 - 5);
					gameTargetBatch.draw(gameSceneNumber);
				}
			}
			if (gameTarget2Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget2Attrbi);
			}
			gameTarget.setPosition(220, 10);
			gameTargetBatch.draw(gameTarget);
			String[] digits2 = String.valueOf(gameTarget2Number).split("");
			for (int j = 0; j < digits2.length; j++) {
				if (!digits2[j].equals("")) {
					gameSceneNumber
							.setCurrentTileIndex(Integer.parseInt(digits2[j]));
					gameSceneNumber.setPosition(200
							+ gameSceneNumber.getWidth() / 5
							+ gameSceneNumber.getWidth() * j, 60 / 2
							+ gameSceneNumber.getHeight() / 2 - 5);
					gameTargetBatch.draw(gameSceneNumber);
				}
			}
		} else if (gameTargetNumber == 3) {
			if (gameTarget1Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget1Attrbi);
			}
			gameTarget.setPosition(120, 10);
			gameTargetBatch.draw(gameTarget);
			String[] digits1 = String.valueOf(gameTarget1Number).split("");
			for (int j = 0; j < digits1.length; j++) {
				if (!digits1[j].equals("")) {
					gameSceneNumber
							.setCurrentTileIndex(Integer.parseInt(digits1[j]));
					gameSceneNumber.setPosition(100
							+ gameSceneNumber.getWidth() / 5
							+ gameSceneNumber.getWidth() * j, 60 / 2
							+ gameSceneNumber.getHeight() / 2 - 5);
					gameTargetBatch.draw(gameSceneNumber);
				}
			}
			if (gameTarget2Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget2Attrbi);
			}
			gameTarget.setPosition(220, 10);
			gameTargetBatch.draw(gameTarget);
			String[] digits2 = String.valueOf(gameTarget2Number).split("");
			for (int j = 0; j < digits2.length; j++) {
				if (!digits2[j].equals("")) {
					gameSceneNumber
							.setCurrentTileIndex(Integer.parseInt(digits2[j]));
					gameSceneNumber.setPosition(200
							+ gameSceneNumber.getWidth() / 5
							+ gameSceneNumber.getWidth() * j, 60 / 2
							+ gameSceneNumber.getHeight() / 2 - 5);
					gameTargetBatch.draw(gameSceneNumber);
				}
			}
			if (gameTarget3Attrbi == 61) {
				gameTarget.setCurrentTileIndex(6);
			} else {
				gameTarget.setCurrentTileIndex(gameTarget3Attrbi);
			}
			gameTarget.setPosition(320, 10);
			gameTargetBatch.draw(gameTarget);
			String[] digits3 = String.valueOf(gameTarget3Number).split("");
			for (int j = 0; j < digits3.length; j++) {
				if (!digits3[j].equals("")) {
					gameSceneNumber
							.setCurrentTileIndex(Integer.parseInt(digits3[j]));
					gameSceneNumber.setPosition(300
							+ gameSceneNumber.getWidth() / 5
							+ gameSceneNumber.getWidth() * j, 60 / 2
							+ gameSceneNumber.getHeight() / 2 - 5);
					gameTargetBatch.draw(gameSceneNumber);
				}
			}
		}
		// Steps left are drawn at x 200 on the row 150 + h/2 - 5.
		String[] stepDigits = String.valueOf(gameStepNumber).split("");
		for (int j = 0; j < stepDigits.length; j++) {
			if (!stepDigits[j].equals("")) {
				gameSceneNumber.setCurrentTileIndex(Integer.parseInt(stepDigits[j]));
				gameSceneNumber.setPosition(200 + gameSceneNumber.getWidth()
						/ 5 + gameSceneNumber.getWidth() * j, 150
						+ gameSceneNumber.getHeight() / 2 - 5);
				gameTargetBatch.draw(gameSceneNumber);
			}
		}
		// The current score goes on the row 100 + h/2 - 5, also from x 200.
		String[] scoreDigits = String.valueOf(gameThisScore).split("");
		for (int j = 0; j < scoreDigits.length; j++) {
			if (!scoreDigits[j].equals("")) {
				gameSceneNumber.setCurrentTileIndex(Integer
						.parseInt(scoreDigits[j]));
				gameSceneNumber.setPosition(200 + gameSceneNumber.getWidth()
						/ 5 + gameSceneNumber.getWidth() * j, 100
						+ gameSceneNumber.getHeight() / 2 - 5);
				gameTargetBatch.draw(gameSceneNumber);
			}
		}
		// One submit after all draws, so the bar updates in a single step.
		gameTargetBatch.submit();
		gameTargetBatch.setVisible(true);
	}

	public void checkDead() {
		// A jewel counts as movable when findJewelsSet gives it at least one same-code neighbour;
		// the touched jewel is always in its own set, so size 2 means a pair. With no such jewel a
		// notice slides to y 371, holds 0.5 s, leaves, and the board is reshuffled. The win/lose
		// check runs either way.
		int count = 0;
		for (int i = 0; i < useJewels.size(); i++) {
			Jewels j = useJewels.get(i);
			if (findJewelsSet(j).size() >= 2) {
				count++;
			}
		}
		if (count <= 0) {
			noClear.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifierListener() {
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setVisible(true);
						}

						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							pModifier.isAutoUnregisterWhenFinished();
							pItem.setVisible(false);
							washJewels();
						}
					}, new MoveYModifier(0.2f, -100, 371),
					new DelayModifier(0.5f), new MoveYModifier(0.2f, 371, 900)));
		}
		checkPass();
	}

	public static boolean checkAllJewels() {
		// True only when no live jewel has mMoveOpen set. fill3 sets that flag on jewels that
		// still need to move, and board taps wait for this to be true.
		boolean allOpen = true;
		for (int i = 0; i < useJewels.size(); i++) {
			Jewels j = useJewels.get(i);
			if (j.getmMoveOpen()) {
				allOpen = false;
				break;
			}
		}
		return allOpen;
	}

	private void checkPass() {
		// A win needs steps at zero or more and all three counters at zero or below; finishing
		// with exactly 0 steps still wins. STATE goes to TEMPSTATE until the panel has slid in.
		if (gameStepNumber >= 0 && gameTarget1Number <= 0
				&& gameTarget2Number <= 0 && gameTarget3Number <= 0) {
			STATE = TEMPSTATE;
			closeGameScene();
			openPassBackModifier(true);
		}
		// A loss needs no steps left and at least one counter above zero, so it can never hold
		// together with a win.
		if (gameStepNumber <= 0
				&& (gameTarget1Number > 0 || gameTarget2Number > 0 || gameTarget3Number > 0)) {
			STATE = 4;
			closeGameScene();
			openPassBackModifier(false);
		}
	}

	private void buildPass() {
		// Builds the result panel: background at the bottom of the screen, a rotating light, the
		// star display and three buttons at x 30, 180 and 330, y 320. The next button's touch area
		// is registered only by openPassBackModifier, when that level may be played.
		gameOverBack = new Sprite(0, CAMERA_HEIGHT - gameOverBackTr.getHeight(),
				gameOverBackTr, this.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER5).attachChild(gameOverBack);
		gameOverBack.setVisible(false);
		gameOverSunLight = new Sprite(0, 0, gameOverSunLightTr, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER5).attachChild(gameOverSunLight);
		// Turns a full circle every three seconds for as long as it exists.
		gameOverSunLight.registerEntityModifier(new LoopEntityModifier(
				new RotationModifier(3, 0, 360)));
		gameOverSunLight.setVisible(false);
		succesStar = new Star(gameOverStarTr, mEngine, mScene);
		gameOverLose = new Sprite(50, 180, gameOverLoseTr, this
				.getVertexBufferObjectManager());
		mScene.getChildByIndex(LAYER5).attachChild(gameOverLose);
		gameOverLose.setVisible(false);
		// Hides the panel and the level background and reopens the map. STATE is set to 2 before
		// openSmallGate.
		gameOverButtonBack = new AnimatedSprite(30, 320, gameOverButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 4) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						gameBackBatch.setVisible(false);
						gameOverBack.setVisible(false);
						gameOverSunLight.setVisible(false);
						gameOverButtonBack.setVisible(false);
						gameOverButtonNext.setVisible(false);
						gameOverButtonAgion.setVisible(false);
						gameOverLose.setVisible(false);
						succesStar.undisplay();
						STATE = 2;
						openSmallGate();
						// The next button is unregistered so it stays dead until the next result
						// panel decides again.
						mScene.unregisterTouchArea(gameOverButtonNext);
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER5).attachChild(gameOverButtonBack);
		gameOverButtonBack.setVisible(false);
		gameOverButtonBack.setCurrentTileIndex(0);
		this.mScene.registerTouchArea(gameOverButtonBack);
		gameOverButtonNext = new AnimatedSprite(180, 320, gameOverButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 4) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						// Levels 1 and 2 open directly; later levels need checkGame, otherwise
						// nowLevel is stepped back and LEASE_PAYCODE1 is ordered, leaving the
						// panel as it was.
						nowLevel = nowLevel + 1;
						if (nowLevel < 3) {
							// nowLevel is used directly as the file number here, whereas
							// checkClickLevel loads levelPoint[i].getAttrbi() + 1.
							loadLevel(nowLevel);
							showThisGateTarget();
							STATE = 3;
							spceialJewels.clear();
							mScene.unregisterTouchArea(gameOverButtonNext);
							gameBackBatch.setVisible(false);
							gameOverBack.setVisible(false);
							gameOverSunLight.setVisible(false);
							gameOverButtonBack.setVisible(false);
							gameOverButtonNext.setVisible(false);
							gameOverButtonAgion.setVisible(false);
							gameOverLose.setVisible(false);
							succesStar.undisplay();
						}else{
							 if(checkGame()){
								loadLevel(nowLevel);
							      showThisGateTarget();
							      STATE = 3;
							      spceialJewels.clear();
								  mScene.unregisterTouchArea(gameOverButtonNext);
								  gameBackBatch.setVisible(false);
							      gameOverBack.setVisible(false);
							      gameOverSunLight.setVisible(false);
							      gameOverButtonBack.setVisible(false);
							      gameOverButtonNext.setVisible(false);
							      gameOverButtonAgion.setVisible(false);
							      gameOverLose.setVisible(false);
							      succesStar.undisplay();
							 }else{
								   nowLevel = nowLevel - 1;
								   purchase.order(Main_menu.this,LEASE_PAYCODE1, 1,listener);
								 }
						}
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER5).attachChild(gameOverButtonNext);
		gameOverButtonNext.setVisible(false);
		gameOverButtonNext.setCurrentTileIndex(1);
		// Replays the same level file. The board was already returned to the pools by checkPass,
		// so loadLevel and the banner rebuild it.
		gameOverButtonAgion = new AnimatedSprite(330, 320, gameOverButtonTr,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (STATE == 4) {
					if (pSceneTouchEvent.isActionUp()) {
						playSound(1);
						gameBackBatch.setVisible(false);
						gameOverBack.setVisible(false);
						gameOverSunLight.setVisible(false);
						gameOverButtonBack.setVisible(false);
						gameOverButtonNext.setVisible(false);
						gameOverButtonAgion.setVisible(false);
						gameOverLose.setVisible(false);
						succesStar.undisplay();
						loadLevel(nowLevel);
						showThisGateTarget();
						STATE = 3;
						spceialJewels.clear();
						mScene.unregisterTouchArea(gameOverButtonNext);
					}
				}
				return false;
			}
		};
		mScene.getChildByIndex(LAYER5).attachChild(gameOverButtonAgion);
		gameOverButtonAgion.setVisible(false);
		gameOverButtonAgion.setCurrentTileIndex(3);
		this.mScene.registerTouchArea(gameOverButtonAgion);
	}

	private void openPassBackModifier(final boolean wOrL) {
		// Slides the panel up from below the screen to rest at the bottom over 0.5 s. The level
		// background stays visible behind it, and the buttons are set up only when the slide ends.
		gameOverBack.registerEntityModifier(new MoveYModifier(0.5f,
				CAMERA_HEIGHT, CAMERA_HEIGHT - gameOverBackTr.getHeight(),
				new IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(true);
						gameBackBatch.setVisible(true);
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pModifier.isAutoUnregisterWhenFinished();
						// STATE 4 enables the three result buttons.
						STATE = 4;
						if (wOrL) {
							updateGate();
							gameOverLose.setVisible(false);
							// After the map's last level the next button is shut, as after a loss.
							if (nowLevel < levelPoint.length) {
								mScene.registerTouchArea(gameOverButtonNext);
								gameOverButtonNext.setCurrentTileIndex(1);
							} else {
								mScene.unregisterTouchArea(gameOverButtonNext);
								gameOverButtonNext.setCurrentTileIndex(2);
							}
							gameOverSunLight.setVisible(true);
							gameOverButtonBack.setVisible(true);
							gameOverButtonNext.setVisible(true);
							gameOverButtonAgion.setVisible(true);
						} else {
							// After a loss the next button works only if the next level was
							// already unlocked earlier; otherwise it shows tile 2 and has no touch
							// area.
							if (getValue("level", nowLevel + 1) == 1) {
								mScene.registerTouchArea(gameOverButtonNext);
								gameOverButtonNext.setCurrentTileIndex(1);
							} else if (getValue("level", nowLevel + 1) != 1) {
								mScene.unregisterTouchArea(gameOverButtonNext);
								gameOverButtonNext.setCurrentTileIndex(2);
							}
							gameOverSunLight.setVisible(false);
							gameOverLose.setVisible(true);
							gameOverButtonBack.setVisible(true);
							gameOverButtonNext.setVisible(true);
							gameOverButtonAgion.setVisible(true);
						}
					}
				}));
	}

	private void updateGate() {
		// Integer division: nowLevel 7 gives 8/8 = 1, so bigGate slot 2 is unlocked.
		int bigGateIndex = (nowLevel + 1) / 8;
		System.out.println("这里是属于那个大关的：" + bigGateIndex);
		// Opens that map section once; a later win in the same section only prints a line.
		if (getValue("bigGate", bigGateIndex + 1) != 1) {
			updateValue("bigGate", bigGateIndex + 1, "1");
		} else {
			System.out.println("这里致死量");
		}
		// The score slot is overwritten with this run's score.
		updateValue("score", nowLevel, String.valueOf(gameThisScore));
		// The map's last gate unlocks nothing past it, so nowGate stays on it.
		if (nowLevel < levelPoint.length && getValue("level", nowLevel + 1) != 1) {
			updateValue("level", nowLevel + 1, "1");
			// nowGate stores nowLevel, which as a zero-based levelPoint index points at level
			// nowLevel + 1: winning level 3 unlocks level slot 4 and moves the map glow to
			// levelPoint[3].
			updateValue("nowGate", 1, String.valueOf(nowLevel));
		}
		succesStar.undisplay();
		// Star tiers against the target score: below 1x none, 1x to under 1.5x one star, 1.5x to
		// under 2x two, 2x and up three. With target 1000, 1600 points gives two stars.
		if (gameThisScore >= gameTargetScore
				&& gameThisScore < gameTargetScore * 1.5) {
			succesStar.display(1);
			// The saved star count is only raised, never lowered by a weaker replay.
			if (getValue("star", nowLevel) < 1) {
				updateValue("star", nowLevel, "1");
			}
		}
		if (gameThisScore >= gameTargetScore * 1.5
				&& gameThisScore < gameTargetScore * 2) {
			succesStar.display(2);
			if (getValue("star", nowLevel) < 2) {
				updateValue("star", nowLevel, "2");
			}
		}
		if (gameThisScore >= gameTargetScore * 2) {
			succesStar.display(3);
			if (getValue("star", nowLevel) < 3) {
				updateValue("star", nowLevel, "3");
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pTouchEvent) {
		// On the map, touches feed the scroll and click detectors, which call onScroll and
		// onClick.
		if (STATE == 2) {
			this.sur.onTouchEvent(pTouchEvent);
			this.clickD.onTouchEvent(pTouchEvent);
		}
		// Finger-ups above the board print the live and pooled jewel counts to standard output.
		if (STATE == 3) {
			if (pTouchEvent.isActionUp() && pTouchEvent.getY() < JEWELS_UP) {
				System.out.println("这里usejewelsde值是" + useJewels.size());
				System.out.println("这里jewelsde值是" + JewelsToReuse.size());
			}
		}
		if (STATE == 3) {
			// Board taps are ignored while any jewel is still moving and outside the board rows
			// between JEWELS_UP and JEWELS_DOWN.
			if (pTouchEvent.isActionUp() && checkAllJewels()) {
				if (pTouchEvent.getY() >= JEWELS_UP && pTouchEvent.getY() < JEWELS_DOWN) {
					allClear.clear();
					// Cell = pixel offset divided by cell size, truncated; with 60-pixel cells and
					// JEWELS_UP 200, a tap at (130, 330) is column 2, row 2.
					int touchX = (int) (pTouchEvent.getX() / JEWELS_WIDTH);
					int touchY = (int) ((pTouchEvent.getY() - JEWELS_UP) / JEWELS_HEIGHT);
					System.out.println("这里的属性值是："
							+ cellList[touchX][touchY]);
					// Only ordinary jewels start a clear; stones and obstacles do nothing when
					// tapped.
					if (cellList[touchX][touchY] >= 0
							&& cellList[touchX][touchY] <= 5) {
						final Jewels tempJ = findTouchjewels(touchX, touchY);
						if (tempJ != null) {
							Set<Jewels> tempNum = new HashSet<Jewels>();
							tempNum.addAll(findJewelsSet(tempJ));
							allClear.addAll(tempNum);
							// A lone jewel costs nothing; a group of two or more spends one step
							// before the clear starts, and the bar is redrawn.
							if (tempNum.size() >= 2) {
								gameStepNumber--;
								drawGameTarget();
								clear1(tempNum, tempJ);
							}
						}
					}
				}
			}
		}
		// Hammer branch. It removes one ordinary jewel without spending a step, and the tool count
		// was already reduced when it was armed.
		if (STATE == 10) {
			if (pTouchEvent.isActionUp() && pTouchEvent.getY() >= JEWELS_UP
					&& pTouchEvent.getY() < JEWELS_DOWN) {
				allClear.clear();
				int touchX = (int) (pTouchEvent.getX() / JEWELS_WIDTH);
				int touchY = (int) ((pTouchEvent.getY() - JEWELS_UP) / JEWELS_HEIGHT);
				if (cellList[touchX][touchY] >= 0
						&& cellList[touchX][touchY] <= 5) {
					final Jewels tempJ = findTouchjewels(touchX, touchY);
					if (tempJ != null) {
						// Centres the hammer on the finger by subtracting half its size.
						gameuseBoxKillOne.setPosition(pTouchEvent.getX()-gameuseBoxKillOneTr.getWidth() / 2, pTouchEvent
								.getY()
								- gameuseBoxKillOneTr.getHeight() / 2);
					   // Swings the hammer 0 to 45 degrees around point (43, 42) of its image in
					   // 0.2 s; the jewel is cleared only when the swing ends.
					   gameuseBoxKillOne.registerEntityModifier(new RotationAtModifier(
							0.2f, 0, 45, 43, 42, new IEntityModifierListener() {
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									pItem.setVisible(true);
									playSound(2);
								}

								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									pItem.setVisible(false);
									pItem.setRotation(0.0f);
									pModifier
											.isAutoUnregisterWhenFinished();
									STATE = 3;
									// allClear was emptied above, so the clear starts from just
									// this jewel and, being a single, takes clear1's plain branch
									// unless the jewel is a special.
									allClear.add(tempJ);
									clear1(allClear, tempJ);
								}
							}));
					}
				}
			}
		}
		
		// Returning false does not consume the event, so touch areas still receive it.
		return false;
	}

	private Jewels findTouchjewels(int x, int y) {
		// Linear search over live jewels for the one at the given column and row; returns null
		// when none is there.
		Jewels j = null;
		for (int i = 0; i < useJewels.size(); i++) {
			if (useJewels.get(i).getmCol() == x
					&& useJewels.get(i).getmRow() == y) {
				j = useJewels.get(i);
				break;
			}
		}
		return j;
	}

	private static Set<Jewels> findJewelsSet(final Jewels touchJ) {
		// Flood fill over the live jewels with the touched jewel's code: anything orthogonally
		// next to a jewel already reached joins the set and is pushed to be expanded in turn.
		// Codes are compared exactly, so stones group with stones.
		Set<Jewels> setClear = new HashSet<Jewels>();
		ArrayList<Jewels> alikeColor = new ArrayList<Jewels>(); // 同种颜色的挑选
		for (int i = 0; i < useJewels.size(); i++) {
			final Jewels j = useJewels.get(i);
			if (!alikeColor.contains(j)) {
				if (touchJ.getmAttrbi1() == j.getmAttrbi1()) {
					alikeColor.add(useJewels.get(i));
				}
			}
		}
		Stack<Jewels> tempStack = new Stack<Jewels>();
		tempStack.push(touchJ);
		while (!tempStack.isEmpty()) {
			Jewels tempS = tempStack.pop();
			for (int i = 0; i < alikeColor.size(); i++) {
				final Jewels alikeC = alikeColor.get(i);
				if (!setClear.contains(alikeC)) {
					if ((tempS.getmCol() == alikeC.getmCol() && (tempS
							.getmRow() - 1 == alikeC.getmRow() || tempS
							.getmRow() + 1 == alikeC.getmRow()))
							|| (tempS.getmRow() == alikeC.getmRow() && (tempS
									.getmCol() - 1 == alikeC.getmCol() || tempS
									.getmCol() + 1 == alikeC.getmCol()))) {
						setClear.add(alikeC);
						tempStack.push(alikeC);
					}
				}
			}
		}
		// Added last so the result always contains the touched jewel, even with no neighbours; the
		// Set drops the copy if the fill already reached it.
		setClear.add(touchJ);
		return setClear;
	}

	private void clear1(Set<Jewels> sj, final Jewels tempJ) {
		// First asks whether the group holds specials; if any fire, their victims join allClear
		// and the chain continues in clear2 without creating a new special.
		Set<Jewels> tempSet = new HashSet<Jewels>();
		tempSet.addAll(checkSpceialJewels(sj));
		if (tempSet.size() > 0) {
			allClear.addAll(tempSet);
			clear2(allClear, tempJ);
		} else {
			// Otherwise group size decides: under 6 a plain clear; 6 to 7 makes the tapped jewel a
			// line special (attribute 1, purple tint); 8 to 9 an area special (3, green); 10 or
			// more a colour special (4, blue). A group of 8 therefore removes 7 jewels and keeps
			// the tapped one as an area special.
			if (sj.size() < 6) {
				initClear(allClear);
			} else if (sj.size() >= 6 && sj.size() <= 7) {
				spceialJewels.add(tempJ);
				tempJ.setmAttrbi2(1);
				tempJ.setColor(0.5f, 0.156f, 0.663f); // 紫色
				// The tapped jewel leaves allClear so it stays on the board as the new special.
				allClear.remove(tempJ);
				initClear(allClear);
			} else if (sj.size() >= 8 && sj.size() <= 9) {
				spceialJewels.add(tempJ);
				tempJ.setmAttrbi2(3);
				tempJ.setColor(0.134f, 0.500f, 0.129f); // 绿色
				allClear.remove(tempJ);
				initClear(allClear);
			} else if (sj.size() > 9) {
				spceialJewels.add(tempJ);
				tempJ.setmAttrbi2(4);
				tempJ.setColor(0.124f, 0.176f, 0.500f); // 蓝色
				allClear.remove(tempJ);
				initClear(allClear);
			} 
		}
	}

	private void clear2(Set<Jewels> sj, final Jewels tempJ) {
		// Fires any specials among the newly added jewels and hands off to clear3, which does the
		// same. Each pass removes fired specials from spceialJewels, so the chain stops once no
		// unfired special is in allClear, then clears everything.
		Set<Jewels> tempSet = new HashSet<Jewels>();
		tempSet.addAll(checkSpceialJewels(sj));
		if (tempSet.size() > 0) {
			allClear.addAll(tempSet);
			clear3(allClear, tempJ);
		} else {
			initClear(allClear);
		}
	}

	private void clear3(Set<Jewels> sj, final Jewels tempJ) {
		Set<Jewels> tempSet = new HashSet<Jewels>();
		tempSet.addAll(checkSpceialJewels(sj));
		if (tempSet.size() > 0) {
			allClear.addAll(tempSet);
			clear2(allClear, tempJ);
		} else {
			initClear(allClear);
		}
	}

	private Set<Jewels> checkSpceialJewels(final Set<Jewels> sj) {
		// Copies the set to a list and, for each jewel still marked special, unmarks it and
		// collects what it destroys. Unmarking first is what stops the same special from firing
		// again in a later chain step.
		Set<Jewels> tempSet = new HashSet<Jewels>();
		ArrayList<Jewels> jewelList = new ArrayList<Jewels>();
		jewelList.addAll(sj);
		for (int i = 0; i < jewelList.size(); i++) {
			Jewels j = jewelList.get(i);
			while (spceialJewels.contains(j)) {
				spceialJewels.remove(j);
				tempSet.addAll(clearSpcial(j));
			}
		}
		return tempSet;
	}

	private Set<Jewels> clearSpcial(final Jewels tempJ) {
		// Returns the jewels a special destroys, based on its second attribute, and starts the
		// matching effect and sound.
		Set<Jewels> tempSet = new HashSet<Jewels>();
		switch (tempJ.getmAttrbi2()) {
		// Attribute 1 takes every live jewel in the special's row and its column, stones included.
		case 1: // 横竖整行整列消除
			for (int i = 0; i < useJewels.size(); i++) {
				final Jewels j = useJewels.get(i);
				if (!tempSet.contains(j)) {
					if ((j.getmRow() == tempJ.getmRow())
							|| (j.getmCol() == tempJ.getmCol())) {
						tempSet.add(j);
					}
				}
			}
			// Two line effects at the special's position, started with variants 1 and 2.
			buildVhBoom(tempJ.getX(), tempJ.getY()).playVhboom(1);
			buildVhBoom(tempJ.getX(), tempJ.getY()).playVhboom(2);
			playSound(6);
			break;
		// Attribute 3 takes the 3 by 3 block centred on the special; cells off the board simply
		// match no jewel.
		case 3: // 四周都消除,不用确认
			for (int i = 0; i < useJewels.size(); i++) {
				final Jewels j = useJewels.get(i);
				if (!tempSet.contains(j)) {
					if (j.getmCol() >= tempJ.getmCol() - 1
							&& j.getmCol() <= tempJ.getmCol() + 1
							&& j.getmRow() >= tempJ.getmRow() - 1
							&& j.getmRow() <= tempJ.getmRow() + 1) {
						tempSet.add(j);
					}
				}
			}
			buildBoom(tempJ.getX(), tempJ.getY()).playBoom();
			playSound(5);
			break;
		// Attribute 4 takes every live jewel with the special's own code and plays a burst on
		// each.
		case 4: // 同种颜色粉碎,同样的判断
			for (int i = 0; i < useJewels.size(); i++) {
				final Jewels j = useJewels.get(i);
				if (!tempSet.contains(j)) {
					if (j.getmAttrbi1() == tempJ.getmAttrbi1()) {
						tempSet.add(j);
						buildJewelsBoom(j.getX(), j.getY()).playJewelsBoom();
					}
				}
			}
			playSound(8);
			break;
		// Any other attribute, including 0 for ordinary jewels, destroys nothing.
		default:
			break;
		}
		return tempSet;
	}

	private void initClear(Set<Jewels> sj) {
		// Adds stones adjacent to cleared jewels, then plays the removal. checkStone always
		// returns the jewel it was given, so for any non-empty set the first branch runs and
		// allClear is what gets played.
		Set<Jewels> tempSet = new HashSet<Jewels>();
		tempSet.addAll(initPlayClear(sj));
		if (tempSet.size() > 0) {
			allClear.addAll(tempSet);
			initPlay(allClear);
		} else {
			initPlay(sj);
		}
	}

	private Set<Jewels> initPlayClear(final Set<Jewels> js) {
		// Union of checkStone over every jewel in the set.
		Set<Jewels> tempSet = new HashSet<Jewels>();
		ArrayList<Jewels> jewelList = new ArrayList<Jewels>();
		jewelList.addAll(js);
		for (int i = 0; i < jewelList.size(); i++) {
			Jewels j = jewelList.get(i);
			tempSet.addAll(checkStone(j));
		}
		return tempSet;
	}

	private Set<Jewels> checkStone(final Jewels js) {
		// Finds live jewels with codes above 5 (stones, hit stones) orthogonally next to the given
		// jewel and returns them with the jewel itself: a cleared jewel at (4, 5) beside a stone
		// at (4, 6) returns both.
		Set<Jewels> setClear = new HashSet<Jewels>();
		ArrayList<Jewels> tempList = new ArrayList<Jewels>();
		for (int i = 0; i < useJewels.size(); i++) {
			final Jewels j = useJewels.get(i);
			if (!tempList.contains(j)) {
				if (j.getmAttrbi1() > 5) {
					tempList.add(j);
				}
			}
		}
		if (!tempList.isEmpty()) {
			for (int i = 0; i < tempList.size(); i++) {
				final Jewels j = tempList.get(i);
				if ((js.getmCol() == j.getmCol() && (js.getmRow() - 1 == j
						.getmRow() || js.getmRow() + 1 == j.getmRow()))
						|| (js.getmRow() == j.getmRow() && (js.getmCol() - 1 == j
								.getmCol() || js.getmCol() + 1 == j.getmCol()))) {
					setClear.add(j);
				}
			}
			setClear.add(js);
			return setClear;
		} else {
			setClear.add(js);
			return setClear;
		}
	}

	private void initPlay(Set<Jewels> sj) {
		// Processes each jewel in the set, counting so that the last one can trigger the refill;
		// the size is read before the loop because removals do not change the set.
		Iterator<Jewels> tempSJ = sj.iterator();
		int tempSJSize = sj.size(); // 中间数据点
		int tempSJCount = 0; // 计数
		while (tempSJ.hasNext()) {
			final Jewels j = tempSJ.next();
			tempSJCount++;
			// An unhit stone (code 6) stays on the board and becomes 61 in both the grid and the
			// jewel, so a second hit removes it.
			if (j.getmAttrbi1() == 6) {
				System.out.println("这里的值为6的时候执行了改变为7");
				cellList[j.getmCol()][j.getmRow()] = 61;
				j.setmAttrbi1(61);
			} else if (j.getmAttrbi1() != 6) {
				// 非石头清除
				cellList[j.getmCol()][j.getmRow()] = -1;
				// Everything else, hit stones included, leaves the grid as -1, returns to the pool
				// and is counted against the targets.
				JewelsToReuse.add(j);
				useJewels.remove(j);
				// Targets are checked before the code is overwritten with -1, because the match
				// uses the original code.
				checkClearTargetAttrbi(j);
				j.setmAttrbi1(-1);
				// Redraws the status bar for every removed jewel, so counters drop as the clear
				// runs.
				drawGameTarget();
			}
			playClear(j, tempSJCount, tempSJSize);
		}
		// Empties the caller's set; when that is allClear, the next tap starts from an empty set.
		sj.clear();
	}

	private void playClear(final Jewels j, final int JewelsCount, final int Size) {
		// Points per jewel by second attribute: ordinary 100, line special 1000, area special
		// 2000, colour special 3000. Five ordinary jewels give 500; any other attribute scores
		// nothing.
		if (j.getmAttrbi2() == 0) {
			gameThisScore += 100;
		} else if (j.getmAttrbi2() > 0) {
			if (j.getmAttrbi2() == 1) {
				gameThisScore += 1000;
			}
			if (j.getmAttrbi2() == 3) {
				gameThisScore += 2000;
			}
			if (j.getmAttrbi2() == 4) {
				gameThisScore += 3000;
			}
		}
		// Shrinks the jewel to 0.1 scale in 0.1 s. Afterwards removed jewels are hidden and scale
		// reset for reuse, and a hit stone shows tile 8.
		j.registerEntityModifier(new ScaleModifier(0.1f, 1.0f, 0.1f,
				new IEntityModifierListener() {
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pModifier.isAutoUnregisterWhenFinished();
						pItem.setScale(1.0f);
						if (((Jewels) pItem).getmAttrbi1() == -1) {
							pItem.setVisible(false);
						}
						if (((Jewels) pItem).getmAttrbi1() == 61) {
							((Jewels) pItem).setCurrentTileIndex(8); // 被击中的石头换成图块8
						}
						// Only the jewel counted last starts the refill, once per clear; with all
						// shrinks the same length it is about the last to finish.
						if (JewelsCount == Size) {
							fill1(); // 填充
						}
					}
				}));
	}

	private void checkClearTargetAttrbi(final Jewels js) {
		// Each target slot above zero whose code matches drops by one, so two slots with the same
		// code both drop. Slots at zero never go negative here.
		if (gameTarget1Number > 0 && js.getmAttrbi1() == gameTarget1Attrbi) {
			gameTarget1Number--;
		}
		if (gameTarget2Number > 0 && js.getmAttrbi1() == gameTarget2Attrbi) {
			gameTarget2Number--;
		}
		if (gameTarget3Number > 0 && js.getmAttrbi1() == gameTarget3Attrbi) {
			gameTarget3Number--;
		}
	}

	// 构建垂直消除
	private VhBoom buildVhBoom(float x, float y) {
		// Pool or new, as for jewels; a newly built effect receives the scene in its constructor.
		VhBoom vh;
		if (VhBoomToReuse.isEmpty()) {
			vh = new VhBoom(x, y, vhboomTr.deepCopy(), this
					.getVertexBufferObjectManager(), mScene);
		} else {
			vh = VhBoom.reuse(x, y);
		}
		return vh;
	}

	private Boom buildBoom(float x, float y) {
		// Same pool-or-new rule for the area-bomb effect.
		Boom b;
		if (BoomToReuse.isEmpty()) {
			b = new Boom(x, y, boomTr.deepCopy(), this
					.getVertexBufferObjectManager(), mScene);
		} else {
			b = Boom.reuse(x, y);
		}
		return b;
	}

	private JewelsBoom buildJewelsBoom(float x, float y) {
		JewelsBoom jb;
		if (JewelsBoomToReuse.isEmpty()) {
			jb = new JewelsBoom(x, y, jewelsBoomTr.deepCopy(), this
					.getVertexBufferObjectManager(), mScene);
		} else {
			jb = JewelsBoom.reuse(x, y);
		}
		return jb;
	}

	private void fill1() {
		// 填充宝石
		for (int i = 0; i < JEWELS_ROW; i++) {
			// Gravity pass, rows top to bottom: each empty cell is bubbled upward by swapping with
			// the ordinary jewel above it, so jewels fall down. Codes 6 and up (stones and
			// obstacles) never move; an empty cell hops over such a run to the ordinary jewel
			// above it.
			for (int j = 0; j < JEWELS_COL; j++) {
				if (cellList[j][i] == -1) {
					int tempY = i;
					// 单步判断 只能是普通的宝石,不能是障碍,可以越过障碍移动
					while (true) {
						if (tempY - 1 >= 0) {
							if (cellList[j][tempY - 1] == -1) {
								break;
							} else {
								// Direct swap with an ordinary jewel above; the jewel's row is
								// updated here and its sprite moves later, once fill3 flags it.
								if (cellList[j][tempY - 1] >= 0
										&& cellList[j][tempY - 1] < 6) {
									int tempAttrbi = cellList[j][tempY];
									cellList[j][tempY] = cellList[j][tempY - 1];
									cellList[j][tempY - 1] = tempAttrbi;
									findTouchjewels(j, tempY - 1).setmRow(tempY);
									tempY = tempY - 1;
								} else if (cellList[j][tempY - 1] >= 6) {
									int tempNo = 0;
									for (int k = tempY - 1; k >= 0; k--) {
										if (cellList[j][k] >= 6) {
											tempNo++;
										} else {
											break;
										}
									}
									if (tempY - tempNo - 1 >= 0) {
										if (cellList[j][tempY - tempNo - 1] < 6) {
											if (cellList[j][tempY - tempNo - 1] >= 0
													&& cellList[j][tempY
															- tempNo - 1] < 6) {
												int tempAttrbi = cellList[j][tempY];
												cellList[j][tempY] = cellList[j][tempY
														- tempNo - 1];
												cellList[j][tempY - tempNo - 1] = tempAttrbi;
												findTouchjewels(j,
														tempY - tempNo - 1)
														.setmRow(tempY);
												tempY = tempY - tempNo - 1;
											} else {
												break;
											}
										} else {
											break;
										}
									} else {
										break;
									}
								}
							}
						} else {
							break;
						}
					}
				}
			}
		}
		fill2();
	}

	private void fill2() {
		// Fills the cells still empty, bottom to top per column, with random colours from the
		// level's list. The v-th empty cell from the bottom gets a jewel built at row -v above the
		// board and targeted at its cell, so lower cells get the jewels that start nearest the
		// board.
		for (int i = 0; i < JEWELS_COL; i++) {
			int v = 0;
			for (int j = JEWELS_ROW - 1; j >= 0; j--) {
				if (cellList[i][j] == -1) {
					v++;
					// Math.random() * size truncated gives an index from 0 to size - 1.
					int tempA = color.get((int) (Math.random() * color.size())); // 填充随机的宝石
					Jewels tempJ = buildJewels(i, -v, tempA, 0);
					tempJ.setmRow(j);
					tempJ.setVisible(true);
					cellList[i][j] = tempA;
				}
			}
		}
		fill3();
	}

	private void fill3() {
		// Flags every jewel whose sprite position differs from its cell's pixel position, the
		// cell's column * JEWELS_WIDTH and row * JEWELS_HEIGHT + JEWELS_UP. checkAllJewels then
		// holds off taps until every flag is cleared.
		for (int i = 0; i < useJewels.size(); i++) {
			Jewels tempJ = useJewels.get(i);
			if (tempJ.getY() != tempJ.getmRow() * JEWELS_HEIGHT + JEWELS_UP
					|| tempJ.getX() != tempJ.getmCol() * JEWELS_WIDTH) {
				tempJ.mMoveOpen = true;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key: play pauses, the map returns to the menu after saving its scroll, and the help
		// page returns to the menu. The checks run in sequence but each branch sets a STATE the
		// later ones do not test.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (STATE == 3) {
				STATE = 5;
				pauseBack.setVisible(true);
				playSound(1);
			}
			if (STATE == 2) {
				closeSmallGate();
				openMenu();
				playSound(1);
			}
			if (STATE == -1) {
				playSound(1);
				openMenu();
			}
		}
		// Always consumes the key, so back never closes the activity; on the menu it does nothing.
		return true;
	}

	@Override
	public void onClick(ClickDetector pClickDetector, int pPointerID,
			float pSceneX, float pSceneY) {
		// Click coordinates are in scene space, matching the level points' map coordinates.
		checkClickLevel(pSceneX, pSceneY);
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// Moves the camera by the drag within centre Y -5200 to 400, then clamps: at 390 a drag of
		// -30 moves it to 420, which is reset to 400.
		if (camera.getCenterY() <= 400 && camera.getCenterY() >= -5200) {
			camera.offsetCenter(0, -pDistanceY);
		}
		if (camera.getCenterY() > 400) {
			camera.setCenter(240, 400);
		}
		if (camera.getCenterY() < -5200) {
			camera.setCenter(240, -5200);
		}
		// Keeps the name strip at the bottom of the view while scrolling.
		smallGate.smallName.setPosition(0, camera.getCenterY() + 400
				- smallGate.smallName.getHeight());
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
	}

	public void initUseInfo() {
		// Writes a default for each missing key and leaves existing values untouched. List fields
		// are underscore-joined strings that start with "_", so field 1 is the first real value.
		SharedPreferences userInfo = getSharedPreferences("user_info", 0);
		// 关卡通过编号
		if (!userInfo.contains("level")) {
			String level = "";
			// The i == 1 step replaces the text with "_1", then 63 "_0" follow: 64 level flags
			// with only level 1 unlocked.
			for (int i = 0; i <= 64; i++) {
				if (i == 1) {
					level = "_1";
				} else {
					level = level + "_0";
				}
			}
			userInfo.edit().putString("level", level).commit();
		}
		if (!userInfo.contains("bigGate")) {
			String bigGate = "";
			// Same pattern: 8 map-section flags with section 1 open.
			for (int i = 0; i <= 8; i++) {
				if (i == 1) {
					bigGate = "_1";
				} else {
					bigGate = bigGate + "_0";
				}
			}
			userInfo.edit().putString("bigGate", bigGate).commit();
		}
		if (!userInfo.contains("score")) {
			String score = "";
			// 65 eight-digit zero scores, addressed by level number.
			for (int i = 0; i <= 64; i++) {
				score = score + "_00000000";
			}
			userInfo.edit().putString("score", score).commit();
		}
		if (!userInfo.contains("star")) {
			String star = "";
			// 65 star counts of 0; "passtype" below gets 64.
			for (int i = 0; i <= 64; i++) {
				star = star + "_0";
			}
			userInfo.edit().putString("star", star).commit();
		}
		if (!userInfo.contains("passtype")) {
			String passtype = "";
			for (int i = 0; i < 64; i++) {
				passtype = passtype + "_0";
			}
			userInfo.edit().putString("passtype", passtype).commit();
		}
		// 金币
		if (!userInfo.contains("gold")) {
			userInfo.edit().putString("gold", "0").commit();
		}
		// 道具一
		if (!userInfo.contains("props1")) {
			userInfo.edit().putString("props1", "0").commit();
		}
		if (!userInfo.contains("props2")) {
			userInfo.edit().putString("props2", "0").commit();
		}
		if (!userInfo.contains("props3")) {
			userInfo.edit().putString("props3", "0").commit();
		}
		if (!userInfo.contains("props4")) {
			userInfo.edit().putString("props4", "0").commit();
		}
		if (!userInfo.contains("props5")) {
			userInfo.edit().putString("props5", "0").commit();
		}
		// 声音
		if (!userInfo.contains("voices")) {
			userInfo.edit().putString("voices", "1").commit();
		}
		if (!userInfo.contains("music")) {
			userInfo.edit().putString("music", "1").commit();
		}
		if (!userInfo.contains("payinfo")) {
			String payinfo = "0";
			userInfo.edit().putString("payinfo", payinfo).commit();
		}
		if (!userInfo.contains("libao1")) {
			String payinfo = "0";
			userInfo.edit().putString("libao1", payinfo).commit();
		}
		if (!userInfo.contains("cameraCX")) {
			userInfo.edit().putString("cameraCX", "240").commit();
		}
		if (!userInfo.contains("cameraCY")) {
			userInfo.edit().putString("cameraCY", "400").commit();
		}
		if (!userInfo.contains("nowGate")) {
			userInfo.edit().putString("nowGate", "0").commit();
		}
	}

	/**
	 * 方法说明: 数据的获取 简介: 本方法被调用执行者：系统 参数说明： 其他：无
	 */
	public int getValue(String field, int location) {
		// Returns -1 for an unknown field, a list position out of range or a missing key. Flat
		// fields ignore location. Each call runs initUseInfo first, so a cleared preference file
		// is refilled before reading.
		int i = -1;
		initUseInfo();
		SharedPreferences userInfo = getSharedPreferences("user_info", 0);
		if (userInfo.contains(field)) {
			if (field.equals("level")) { // 读取关卡信息
				// location is the split index: with "_1_1_0…" position 2 gives "1", level 2
				// unlocked.
				if (location >= 0 && location <= 64) {
					i = checkValue(userInfo.getString("level", ""), location);
				} else {
					System.out.println("小关字段不存在,请检查");
				}
			} else if (field.equals("bigGate")) {
				if (location >= 0 && location <= 8) {
					i = checkValue(userInfo.getString("bigGate", ""), location);
				}
			} else if (field.equals("score")) {
				if (location >= 0 && location <= 64) {
					i = checkValue(userInfo.getString("score", ""), location);
				} else {
					System.out.println("最高得分字段不存在,请检查");
				}
			} else if (field.equals("star")) { // 读取关卡通过信息
				if (location >= 0 && location <= 64) {
					i = checkValue(userInfo.getString("star", ""), location);
				} else {
					System.out.println("star字段不存在,请检查");
				}
			} else if (field.equals("gold")) { // 读取金币数量
				// Flat values are parsed directly; a stored value that is not a number throws
				// NumberFormatException.
				i = Integer.parseInt(userInfo.getString("gold", ""));
			} else if (field.equals("props1")) { // 读取道具一信息
				i = Integer.parseInt(userInfo.getString("props1", ""));
			} else if (field.equals("props2")) { // 读取道具二信息
				i = Integer.parseInt(userInfo.getString("props2", ""));
			} else if (field.equals("props3")) { // 读取道具三信息
				i = Integer.parseInt(userInfo.getString("props3", ""));
			} else if (field.equals("props4")) { // 读取道具四信息
				i = Integer.parseInt(userInfo.getString("props4", ""));
			} else if (field.equals("props5")) { // 读取道具五信息
				i = Integer.parseInt(userInfo.getString("props5", ""));
			} else if (field.equals("voices")) { // 读取音效信息
				i = Integer.parseInt(userInfo.getString("voices", ""));
			} else if (field.equals("music")) { // 读取音乐信息
				i = Integer.parseInt(userInfo.getString("music", ""));
			} else if (field.equals("payinfo")) { // 读取是否付过费标识
				i = Integer.parseInt(userInfo.getString("payinfo", ""));
			} else if (field.equals("cameraCX")) { // 摄像机中心X
				i = Integer.parseInt(userInfo.getString("cameraCX", ""));
			} else if (field.equals("cameraCY")) { // 摄像机中心Y
				i = Integer.parseInt(userInfo.getString("cameraCY", ""));
			} else if (field.equals("nowGate")) { // 标识当前最高关卡的所属小关卡
				i = Integer.parseInt(userInfo.getString("nowGate", ""));
			} else if (field.equals("libao1")) { // 判断大礼包1状态
				i = Integer.parseInt(userInfo.getString("libao1", ""));
			} else {
				System.out.println("字段不存在,请检查");
			}
		} else {
			System.out.println("字段不存在,请检查");
		}
		return i;
	}

	public int checkValue(String info, int index) {
		// Splits on "_" and parses the indexed part; the leading "_" makes part 0 empty, so real
		// fields start at 1.
		String[] parts = info.split("_");
		return Integer.parseInt(parts[index]);
	}

	// 进行数据更新设置

	public void updateValue(String field, int location, String value) {
		// Mirrors getValue but does not call initUseInfo, so a missing key only prints a line.
		// Each write commits at once.
		SharedPreferences userInfo = getSharedPreferences("user_info", 0);
		if (userInfo.contains(field)) {
			if (field.equals("level")) { // 读取关卡信息
				if (location >= 0 && location <= 64) {
					userInfo.edit().putString(
							"level",
							doUpdate(userInfo.getString("level", ""), location,
									value)).commit();
				} else {
					System.out.println("小关卡值越界了---检查");
				}
			} else if (field.equals("bigGate")) {
				if (location >= 0 && location <= 8) {
					userInfo.edit().putString(
							"bigGate",
							doUpdate(userInfo.getString("bigGate", ""),
									location, value)).commit();
				}
			} else if (field.equals("score")) {
				if (location >= 0 && location <= 64) {
					userInfo.edit().putString(
							"score",
							doUpdate(userInfo.getString("score", ""), location,
									value)).commit();
				} else {
					System.out.println("最高得分值越界了---检查");
				}
			} else if (field.equals("star")) { // 读取关卡通过信息
				if (location >= 0 && location <= 64) {
					userInfo.edit().putString(
							"star",
							doUpdate(userInfo.getString("star", ""), location,
									value)).commit();
				} else {
					System.out.println("得星值越界了---检查");
				}
			} else if (field.equals("gold")) { // 金币更新
				userInfo.edit().putString("gold", value).commit();
			} else if (field.equals("props1")) { // 道具一更新
				userInfo.edit().putString("props1", value).commit();
			} else if (field.equals("props2")) { // 道具二更新
				userInfo.edit().putString("props2", value).commit();
			} else if (field.equals("props3")) { // 道具三更新
				userInfo.edit().putString("props3", value).commit();
			} else if (field.equals("props4")) { // 道具四更新
				userInfo.edit().putString("props4", value).commit();
			} else if (field.equals("props5")) { // 道具五更新
				userInfo.edit().putString("props5", value).commit();
			} else if (field.equals("voices")) {
				userInfo.edit().putString("voices", value).commit();
			} else if (field.equals("music")) {
				userInfo.edit().putString("music", value).commit();
			} else if (field.equals("payinfo")) { // 是否支付费用--更新
				userInfo.edit().putString("payinfo", value).commit();
			} else if (field.equals("cameraCX")) {
				userInfo.edit().putString("cameraCX", value).commit();
			} else if (field.equals("cameraCY")) {
				userInfo.edit().putString("cameraCY", value).commit();
			} else if (field.equals("nowGate")) {
				userInfo.edit().putString("nowGate", value).commit();
			} else if (field.equals("libao1")) {
				userInfo.edit().putString("libao1", value).commit();
			} else {
				System.out.println("字段不存在,请检查");
			}
		} else {
			System.out.println("字段不存在,请检查--update");
		}
	}

	// 替换指定位置的值并重新拼接
	public String doUpdate(String info, int location, String value) {
		// Replaces one field and rejoins from index 1 with a leading "_": "_1_0_0", location 2,
		// value "1" gives "_1_1_0".
		String[] parts = info.split("_");
		parts[location] = value;
		String join = "";
		for (int i = 0; i < parts.length; i++) {
			if (i >= 1)
				join = join + "_" + parts[i];
		}
		return join;
	}

    /**
     * Both are set by initMMSDK and passed to every purchase.order call.
     */
    public IAPListener listener;
	public Purchase purchase;
    private ProgressDialog mProgressDialog;
	private Handler mHandler;//提示信息
	private IAPHandler iaphandler;
    private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private void initMMSDK() {
		// The app id and key must be set before init; a failure in setAppInfo is printed and init
		// still runs.
		iaphandler = new IAPHandler(this);
		listener = new IAPListener(this, iaphandler);
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		purchase.init(this, listener);
	}

    public void dismissProgressDialog() {
		// Dismisses the dialog only when it exists and is showing, then shows a short toast.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			Toast.makeText(this, "TradeID", Toast.LENGTH_SHORT).show();
		}
	}
	public boolean checkGame(){
		// payinfo 1 unlocks levels from 3 on; 0 or any other stored value keeps them locked.
		boolean check = false;
		if(getValue("payinfo", 1) == 0){
			check = false;
		}else if(getValue("payinfo", 1) == 1){
			check = true;
		}
		return check;
		
	}

	@Override
	public synchronized void onPauseGame() {
		// Pauses music without changing musicPlay, so onResumeGame restarts it only if the player
		// had it on.
		super.onPauseGame();
		if(musicPlay){
			playMusic(false);
		}
		this.mEngine.stop();
	}
	@Override
	public synchronized void onResumeGame() {
		// Restarts the engine before the music, mirroring the pause order.
		super.onResumeGame();
		this.mEngine.start();
		if(musicPlay){
			playMusic(true);
		}
	}
}
