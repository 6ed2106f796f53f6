// 新手引导：梦境。长老讲话，镜头看向野狼，玩家打死野狼后进入正常游戏
ScreenFadeIn(FADE)
Dialog(Elder, Welcome to the Dreamland. A wolf prowls by the wall.)
CameraMove(12, 16, 10)
Dialog(Elder, Tap the wolf to fight it.)
CameraBack(10)
CheckHp(1, 1)
Dialog(Elder, Well fought. The world awaits you.)
GoNormalGame()
